// Stand-in for the chart library's LineChartRenderer: its selectedValue records what is selected.
package lecho.lib.hellocharts.renderer;

import lecho.lib.hellocharts.model.SelectedValue;

public class LineChartRenderer {
    public final SelectedValue selectedValue = new SelectedValue();
}
