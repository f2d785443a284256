// Stand-in for the chart library's LineChartView, which is a renderer: it keeps the data, the
// viewports (the maximum one from the data's bounds), the flags and the renderer, and draws nothing.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.renderer.LineChartRenderer;

public class LineChartView extends View {
    private final LineChartRenderer renderer = new LineChartRenderer();
    private LineChartData data;
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport = new Viewport();
    private boolean zoomEnabled = true;
    private boolean valueSelectionEnabled;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null argument throws here when data.lines is read, unlike the library, which puts dummy
     * data in its place; this stub also adds no margin around the point bounds.
     */
    public void setLineChartData(LineChartData data) {
        this.data = data;
        Viewport bounds = new Viewport();
        bounds.left = Float.MAX_VALUE;
        bounds.right = -Float.MAX_VALUE;
        bounds.top = -Float.MAX_VALUE;
        bounds.bottom = Float.MAX_VALUE;
        for (Line line : data.lines)
            for (PointValue value : line.values) {
                bounds.left = Math.min(bounds.left, value.x);
                bounds.right = Math.max(bounds.right, value.x);
                bounds.bottom = Math.min(bounds.bottom, value.y);
                bounds.top = Math.max(bounds.top, value.y);
            }
        maximumViewport = bounds;
        currentViewport = new Viewport(bounds);
    }

    public LineChartData getLineChartData() {
        return data;
    }

    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport = new Viewport(viewport);
    }

    public void setCurrentViewport(Viewport viewport) {
        currentViewport = new Viewport(viewport);
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        valueSelectionEnabled = enabled;
    }

    public LineChartRenderer getChartRenderer() {
        return renderer;
    }
}
