package unnamed;

import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.view.LineChartView;

/** Selects the point of the line nearest the touch. */
public final class ChartTouchListener implements View.OnTouchListener {

    public final ChartFragment fragment;
    public final zc lineData;
    public final ad lineChartData;
    public final LineChartView lineChartView;

    public ChartTouchListener(ChartFragment fragment, zc lineData, ad lineChartData, LineChartView lineChartView) {
        this.fragment = fragment;
        this.lineData = lineData;
        this.lineChartData = lineChartData;
        this.lineChartView = lineChartView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ep viewport = lineChartView.getMaximumViewport();
        float x = viewport.h + (viewport.j - viewport.h) * event.getX() / Math.max(1, lineChartView.getWidth());
        int nearest = 0;

        for (int i = 1; i < lineData.c.size(); i++)
            if (Math.abs(lineData.c.get(i).a - x) < Math.abs(lineData.c.get(nearest).a - x))
                nearest = i;

        lineChartView.getChartRenderer().j.d(0, nearest, 1);
        return true;
    }
}
