// Stand-in for the chart library's AxisValue: the value and its label.
package lecho.lib.hellocharts.model;

public class AxisValue {
    public float value;
    public char[] label;

    public AxisValue(float value) {
        this.value = value;
    }
}
