// Stand-in for the ads SDK's holder that c() answers from: it gives back the value it holds in a.
package unnamed;

public final class fe {
    public static Object a;

    public static Object c() {
        return a;
    }
}
