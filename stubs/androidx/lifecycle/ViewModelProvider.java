// Stand-in for the lifecycle library's ViewModelProvider types: a Factory's create(modelClass) makes
// a view model, a KeyedFactory's create(key, modelClass) makes one for a key, and an
// OnRequeryFactory's onRequery(model) is told of a reused one.
package androidx.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        ViewModel create(Class<? extends ViewModel> modelClass);
    }

    public interface KeyedFactory {
        ViewModel create(String key, Class<? extends ViewModel> modelClass);
    }

    public interface OnRequeryFactory {
        void onRequery(ViewModel model);
    }
}
