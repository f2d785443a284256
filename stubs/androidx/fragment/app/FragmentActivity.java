// Stand-in for the fragment library's activity type: an Activity whose z() gives its fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private q fragmentManager;

    public final q z() {
        if (fragmentManager == null)
            fragmentManager = new q(this);
        return fragmentManager;
    }
}
