package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * The activity's ground: getSupportFragmentManager() the fragment manager, getViewModelStore() the
 * view-model store, kept across a recreate, getDefaultViewModelProviderFactory() the factory of
 * view models and onBackPressedDispatcher the back-press fallback.
 */
public abstract class BaseActivity extends FragmentActivity {

    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();
    private ViewModelStore viewModelStore;

    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    public final class OnBackPressedDispatcher {
        public void onBackPressed() {
            finish();
        }
    }
}
