// Stand-in for the fragment library's FragmentManager: beginTransaction() starts a transaction,
// which puts a fragment's view in a container and takes it out again.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.HashMap;

public class FragmentManager {
    final FragmentActivity activity;
    private final HashMap<Integer, Fragment> shown = new HashMap<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        Fragment previous = shown.get(containerId);
        if (previous != null)
            remove(previous);
        ViewGroup container = activity.findViewById(containerId);
        fragment.activity = activity;
        fragment.containerId = containerId;
        // Only onAttach and onCreateView run here, with no saved state; the real manager also
        // drives onCreate, onViewCreated, onStart and onResume.
        fragment.onAttach(activity);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null)
            container.addView(fragment.view);
        shown.put(containerId, fragment);
    }

    void remove(Fragment fragment) {
        if (shown.remove(fragment.containerId, fragment)) {
            ((ViewGroup) activity.findViewById(fragment.containerId)).removeView(fragment.view);
            fragment.activity = null;
            fragment.view = null;
        }
    }
}
