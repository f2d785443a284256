// Stand-in for the chart library's Line: its values, colour, darker colour, stroke width, point
// radius, the two flags h and i that the app sets and this stand-in does not read, and the
// formatter.
package lecho.lib.hellocharts.model;

import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;

public class Line {
    public List<PointValue> values;
    public int color;
    public int darkenColor;
    public int strokeWidth;
    public int pointRadius;
    public boolean h;
    public boolean i;
    public SimpleLineChartValueFormatter formatter;

    public Line(List<PointValue> values) {
        this.values = values;
    }
}
