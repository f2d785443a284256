// Stand-in for the chart library's point value: x a, y b and the label e.
package unnamed;

public class wh {
    public float a;
    public float b;
    public char[] e;

    public wh(float x, float y) {
        a = x;
        b = y;
    }
}
