// Stand-in for the fragment library's FragmentManager: puts a fragment's view in a container and
// takes it out again.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.HashMap;

public class q {
    final FragmentActivity activity;
    private final HashMap<Integer, k> shown = new HashMap<>();

    q(FragmentActivity activity) {
        this.activity = activity;
    }

    void replace(int containerId, k fragment) {
        k previous = shown.get(containerId);
        if (previous != null)
            remove(previous);
        ViewGroup container = activity.findViewById(containerId);
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragment.G(activity);
        fragment.view = fragment.I(activity.getLayoutInflater(), container, null);
        if (fragment.view != null)
            container.addView(fragment.view);
        shown.put(containerId, fragment);
    }

    void remove(k fragment) {
        if (shown.remove(fragment.containerId, fragment)) {
            ((ViewGroup) activity.findViewById(fragment.containerId)).removeView(fragment.view);
            fragment.activity = null;
            fragment.view = null;
        }
    }
}
