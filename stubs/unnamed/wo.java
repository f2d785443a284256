// Stand-in for the lifecycle library's ViewModelStore: its map a holds the view models by key.
package unnamed;

import java.util.HashMap;

public class wo {
    public final HashMap<String, ro> a = new HashMap<>();
}
