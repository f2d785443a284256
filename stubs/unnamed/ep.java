// Stand-in for the chart library's viewport: left h, top i, right j, bottom k.
package unnamed;

public class ep {
    public float h;
    public float i;
    public float j;
    public float k;

    public ep() {
    }

    public ep(ep other) {
        h = other.h;
        i = other.i;
        j = other.j;
        k = other.k;
    }
}
