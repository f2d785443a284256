// Stand-in for the fragment library's Fragment: G(context) when attached, I(...) makes its view,
// f() its activity while it is added, j() its context, C(id) a string.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k {
    FragmentActivity activity;
    View view;
    int containerId;

    public void G(Context context) {
    }

    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity f() {
        return activity;
    }

    public final Context j() {
        return activity;
    }

    public final String C(int resId) {
        return activity.getString(resId);
    }
}
