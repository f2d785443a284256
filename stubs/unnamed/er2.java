// Stand-in for the ads SDK's component whose a.o is the string FieldValueProvider provides.
package unnamed;

public class er2 {
    public final Source a;

    public er2(Source a) {
        this.a = a;
    }

    public static class Source {
        public String o;
    }
}
