// Stand-in for the chart library's axis value: the value a and its label b.
package unnamed;

public class r3 {
    public float a;
    public char[] b;

    public r3(float value) {
        a = value;
    }
}
