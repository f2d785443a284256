/*
 * Maps a touch's x position onto the chart's data range and marks the point nearest in x as
 * selected, consuming the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/** Selects the point of the line nearest the touch. */
public final class ChartTouchListener implements View.OnTouchListener {

    public final ChartFragment fragment;
    public final Line lineData;
    public final LineChartData lineChartData;
    public final LineChartView lineChartView;

    public ChartTouchListener(ChartFragment fragment, Line lineData, LineChartData lineChartData, LineChartView lineChartView) {
        this.fragment = fragment;
        this.lineData = lineData;
        this.lineChartData = lineChartData;
        this.lineChartView = lineChartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Viewport viewport = lineChartView.getMaximumViewport();
        // Linear scaling across the full viewport: with left 0, right 30 and a width of 300 px, a
        // touch at 150 px gives x 15; max(1, ...) avoids dividing by a zero width before layout.
        float x = viewport.left + (viewport.right - viewport.left) * event.getX() / Math.max(1, lineChartView.getWidth());
        int nearest = 0;

        // Strict less-than keeps the earlier point on ties.
        for (int i = 1; i < lineData.values.size(); i++)
            if (Math.abs(lineData.values.get(i).x - x) < Math.abs(lineData.values.get(nearest).x - x))
                nearest = i;

        // Selects the nearest point at line index 0.
        lineChartView.getChartRenderer().selectedValue.set(0, nearest, 1);
        return true;
    }
}
