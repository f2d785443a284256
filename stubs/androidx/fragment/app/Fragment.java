// Stand-in for the fragment library's Fragment: onAttach(context) when attached, onCreateView(...)
// makes its view, getActivity() its activity while it is added, getContext() its context,
// getString(id) a string.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    int containerId;

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final Context getContext() {
        return activity;
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }
}
