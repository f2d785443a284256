// Stand-in for the lifecycle library's keyed factory: c(key, modelClass) makes a view model.
package unnamed;

public interface uo {
    ro c(String key, Class<? extends ro> modelClass);
}
