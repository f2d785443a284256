// Stand-in for the chart library's PointValue: x, y and the label.
package lecho.lib.hellocharts.model;

public class PointValue {
    public float x;
    public float y;
    public char[] label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
