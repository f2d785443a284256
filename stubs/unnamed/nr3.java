// Stand-in for the ads SDK's owner whose b receives the range that RangeUpdateTask hands on.
package unnamed;

public class nr3 {
    public final or3 b;

    public nr3(or3 b) {
        this.b = b;
    }
}
