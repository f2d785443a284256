// Stand-in for the lifecycle library's ViewModelProvider.Factory: a(modelClass) makes a view model.
package unnamed;

public interface to {
    ro a(Class<? extends ro> modelClass);
}
