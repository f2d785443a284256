// Stand-in for the ads SDK's class whose static field a RangeUpdateTask reads to initialise it.
package unnamed;

public final class m13 {
    public static int a = 1;
}
