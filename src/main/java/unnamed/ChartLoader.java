/*
 * Loads one chart's history: start shows the turning sync image and either replays today's kept
 * answer or posts a history request, and onResult stops the image and draws the answer through
 * ChartFragment.populateChart.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.galrotix.ccMain;

import java.util.HashMap;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Asks the server for the pair's history from the start date while the sync image turns, or takes
 * the answer kept for today, then draws it on the main thread; a failure leaves the chart undrawn.
 */
public final class ChartLoader extends ServerRequest {

    public final ChartFragment fragment;
    public final int period;
    public final String startDate;
    public final LineChartView chartView;

    public ChartLoader(ChartFragment fragment, int period, String startDate, LineChartView chartView) {
        this.fragment = fragment;
        this.period = period;
        this.startDate = startDate;
        this.chartView = chartView;
    }

    public void start() {
        fragment.syncImage.setVisibility(View.VISIBLE);
        // The infinite repeat keeps the image turning until onResult clears its animation.
        fragment.rotationAnimation.setRepeatCount(Animation.INFINITE);
        fragment.syncImage.startAnimation(fragment.rotationAnimation);

        String pair = fragment.sourceText.getText() + "|" + fragment.destText.getText();
        // A kept answer comes from HistoryLoader for this pair and period and skips the server.
        String kept = HistoryLoader.kept(pair, period);
        if (kept != null) {
            // Replayed synchronously on the calling thread; onResult posts to the handler in
            // either case.
            onResult(historyKey, kept, null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // The data reads "history=" then source, destination, start date and period joined by
            // "|", so period 30 ends in "|30".
            params.put(dataParam, Validators.encode(historyKey + "=" + pair + "|" + startDate + "|" + period));
            send("POST", endpoint, historyKey, params);
        }
    }

    @Override
    public void onResult(String key, final String answer, String error) {
        ccMain main = (ccMain) fragment.getActivity();
        if (main != null)
            main.handler.post(() -> {
                fragment.syncImage.clearAnimation();
                fragment.syncImage.setVisibility(View.GONE);
                // A null answer only stops the image.
                if (answer != null && fragment.getActivity() != null)
                    ChartFragment.populateChart(fragment, period, startDate, chartView, answer);
            });
    }
}
