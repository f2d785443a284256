// Stand-in for the chart library's LineChartData: the lines, the bottom x axis and the left y axis.
package lecho.lib.hellocharts.model;

import java.util.List;

public class LineChartData {
    public List<Line> lines;
    public Axis axisXBottom;
    public Axis axisYLeft;
}
