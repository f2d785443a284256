package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity's ground: getSupportFragmentManager() the fragment manager, r() the view-model store, kept across a
 * recreate, u() the factory of view models and n the back-press fallback.
 */
public abstract class BaseActivity extends FragmentActivity {

    public final BackDispatcher n = new BackDispatcher();
    private wo viewModelStore;

    public final wo r() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof wo ? (wo) retained : new wo();
        }
        return viewModelStore;
    }

    public final to u() {
        return modelClass -> {
            try {
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create an instance of " + modelClass, e);
            }
        };
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    /** What a back press does when no screen of the app takes it: the activity finishes. */
    public final class BackDispatcher {
        public void b() {
            finish();
        }
    }
}
