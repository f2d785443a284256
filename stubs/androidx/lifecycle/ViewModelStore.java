// Stand-in for the lifecycle library's ViewModelStore: its map mMap holds the view models by key.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    public final HashMap<String, ViewModel> mMap = new HashMap<>();
}
