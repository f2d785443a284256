// Stand-in for the chart library's LineChartView, which is a renderer: it keeps the data, the
// viewports (the maximum one from the data's bounds), the flags and the renderer, and draws nothing.
package lecho.lib.hellocharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ad;
import unnamed.c;
import unnamed.ep;
import unnamed.wh;
import unnamed.zc;

public class LineChartView extends View {
    private final c renderer = new c();
    private ad data;
    private ep maximumViewport = new ep();
    private ep currentViewport = new ep();
    private boolean zoomEnabled = true;
    private boolean valueSelectionEnabled;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineChartData(ad data) {
        this.data = data;
        ep bounds = new ep();
        bounds.h = Float.MAX_VALUE;
        bounds.j = -Float.MAX_VALUE;
        bounds.i = -Float.MAX_VALUE;
        bounds.k = Float.MAX_VALUE;
        for (zc line : data.d)
            for (wh value : line.c) {
                bounds.h = Math.min(bounds.h, value.a);
                bounds.j = Math.max(bounds.j, value.a);
                bounds.k = Math.min(bounds.k, value.b);
                bounds.i = Math.max(bounds.i, value.b);
            }
        maximumViewport = bounds;
        currentViewport = new ep(bounds);
    }

    public ad getLineChartData() {
        return data;
    }

    public ep getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(ep viewport) {
        maximumViewport = new ep(viewport);
    }

    public void setCurrentViewport(ep viewport) {
        currentViewport = new ep(viewport);
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setValueSelectionEnabled(boolean enabled) {
        valueSelectionEnabled = enabled;
    }

    public c getChartRenderer() {
        return renderer;
    }
}
