// Stand-in for the chart library's SelectedValue: set(line, point, type) records what is selected.
package lecho.lib.hellocharts.model;

public class SelectedValue {
    public int firstIndex = -1;
    public int secondIndex = -1;
    public int type;

    public void set(int firstIndex, int secondIndex, int type) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.type = type;
    }
}
