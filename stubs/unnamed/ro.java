// Stand-in for the lifecycle library's ViewModel: a() is called when it is cleared.
package unnamed;

public abstract class ro {
    public void a() {
    }
}
