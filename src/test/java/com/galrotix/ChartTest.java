/*
 * Robolectric tests of ChartFragment, opened from the settings screen after launching with AED
 * against PKR. Each period has its own LineChartView whose tag turns true once its data is drawn,
 * so the tests wait on that tag rather than on time. Later tests call populateChart directly with
 * history JSON built by history(), checking axis scaling, point counts and labels without the
 * server. One test points the app at an address where nothing answers to see a failed load.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import unnamed.ChartFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class ChartTest {

    private ccMain main;
    private ChartFragment chart;

    @Before
    public void openTheChart() throws Exception {
        main = AppTesting.launchWithPair("AED", "PKR").get();
        AppTesting.click(main, R.id.moreButton, R.id.settingsChart);
        // The chart is reached through the settings fragment that the two clicks opened.
        chart = main.settingsFragment.chart;
    }

    /**
     * Only the first line of a chart is read; its values are the plotted points.
     */
    private static List<PointValue> points(LineChartView view) {
        return view.getLineChartData().lines.get(0).values;
    }

    private double rate(String code) {
        return main.rates.getRates().get(code);
    }

    @Test
    public void chartShowsTheMonthFromTheServerEndingAtTheLiveRate() throws Exception {
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());
        assertEquals("AED / PKR", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
        // The month is drawn only after its history loads, so the test waits for its tag instead
        // of asserting at once.
        AppTesting.waitFor(() -> (boolean) chart.oneMonthChart.getTag());

        List<PointValue> month = points(chart.oneMonthChart);
        assertEquals(30, month.size());
        // The last of 30 points is the live cross rate, PKR over AED, since both rates share one
        // base.
        assertEquals(rate("PKR") / rate("AED"), month.get(29).y, 0.001);
        assertEquals("Last month", chart.oneMonthChart.getLineChartData().axisXBottom.name);
        assertEquals("Rate", chart.oneMonthChart.getLineChartData().axisYLeft.name);
        assertEquals(View.VISIBLE, chart.oneMonthChart.getVisibility());

        // Waits until the tap hint and the destination text are both shown before touching the
        // hint.
        AppTesting.waitFor(() -> chart.tapParent.getVisibility() == View.VISIBLE && chart.destText.getVisibility() == View.VISIBLE);
        assertNotNull(chart.sourceText.getCompoundDrawables()[1]);
        // The touch goes to TapTouchListener, which hides the hint and returns false so the chart
        // still receives it.
        chart.tapParent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, chart.tapParent.getVisibility());
    }

    @Test
    public void eachPeriodIsDrawnOnceAndThenOnlyShown() throws Exception {
        AppTesting.waitFor(() -> (boolean) chart.oneMonthChart.getTag());
        LineChartData month = chart.oneMonthChart.getLineChartData();

        AppTesting.click(main, R.id.chart6Months);
        AppTesting.waitFor(() -> (boolean) chart.sixMonthsChart.getTag());
        assertEquals(180, points(chart.sixMonthsChart).size());
        assertEquals(View.GONE, chart.oneMonthChart.getVisibility());

        AppTesting.click(main, R.id.chart1Month);
        assertEquals(View.VISIBLE, chart.oneMonthChart.getVisibility());
        assertEquals(View.GONE, chart.sixMonthsChart.getVisibility());
        // The same data object after switching back shows the month was neither loaded nor built
        // again.
        assertSame(month, chart.oneMonthChart.getLineChartData());
    }

    @Test
    public void flagsSwapTheChartAndLeavingItSwapsTheMainPair() throws Exception {
        AppTesting.waitFor(() -> (boolean) chart.oneMonthChart.getTag());
        // Tapping the flags swaps the sides: PKR becomes the source, and the swapped month is
        // drawn in its own view.
        AppTesting.click(main, R.id.chartFlags);
        assertEquals("PKR", chart.sourceText.getText().toString());
        assertTrue(chart.hasChanged());
        AppTesting.waitFor(() -> (boolean) chart.oneMonthSwapChart.getTag());
        // The swapped rate is plotted times 100, the factor the axis name gives.
        assertEquals("Rate × 10²", chart.oneMonthSwapChart.getLineChartData().axisYLeft.name);
        assertEquals(100 * rate("AED") / rate("PKR"), points(chart.oneMonthSwapChart).get(29).y, 0.001);

        // The back arrow returns to settings and carries the swap into the main pair, so PKR is
        // now the result side; a further back brings the keypad back.
        AppTesting.click(main, R.id.toolbarBackPressed);
        assertEquals(View.GONE, main.toolbar.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.settingsChart).getVisibility());
        assertEquals("PKR", main.resultCurrencyView.getText().toString());

        main.onBackPressed();
        AppTesting.idle();
        assertEquals(View.VISIBLE, main.keypadLayout.getVisibility());
    }

    /** A history answer of the given number of days up to the 20th, newest first, each at the given rate of the pair. */
    private static String history(String rate, int days) {
        // Builds a JSON array newest first, counting the day down from 20, each entry with value1
        // "1" and value2 the given rate.
        StringBuilder json = new StringBuilder("[");
        for (int day = 20; day > 20 - days; day--)
            json.append(json.length() > 1 ? "," : "").append("{\"date\":\"202601").append(day).append("\",\"value1\":\"1\",\"value2\":\"").append(rate).append("\"}");
        return json.append("]").toString();
    }

    @Test
    public void scaleFollowsTheSmallestOrLargestEndpoint() throws Exception {
        AppTesting.waitFor(() -> (boolean) chart.oneMonthChart.getTag());
        // A feed of 250000 is scaled by 10⁻⁶ to 0.25; with an end day two before the feed's
        // newest, the chart gets 11 points, one more than the 10 in the feed.
        ChartFragment.populateChart(chart, 1095, "20260118", chart.threeYearsChart, history("250000", 10));
        assertEquals("Rate × 10⁻⁶", chart.threeYearsChart.getLineChartData().axisYLeft.name);
        assertEquals(0.25, points(chart.threeYearsChart).get(0).y, 1e-6);
        assertEquals(11, points(chart.threeYearsChart).size());

        // A feed of 0.00042 is scaled up by 10³ to 0.42; with the end day equal to the feed's
        // newest, the chart keeps exactly the feed's 10 points.
        ChartFragment.populateChart(chart, 365, "20260120", chart.oneYearChart, history("0.00042", 10));
        assertEquals("Rate × 10³", chart.oneYearChart.getLineChartData().axisYLeft.name);
        assertEquals(0.42, points(chart.oneYearChart).get(0).y, 1e-4);
        assertEquals(10, points(chart.oneYearChart).size());
    }

    @Test
    public void aShortFeedLabelsEachPoint() throws Exception {
        AppTesting.waitFor(() -> (boolean) chart.oneMonthChart.getTag());
        // With only five points, each gets its own bottom-axis label.
        ChartFragment.populateChart(chart, 30, "20260120", chart.sixMonthsChart, history("2", 5));
        assertEquals(5, points(chart.sixMonthsChart).size());
        assertEquals(5, chart.sixMonthsChart.getLineChartData().axisXBottom.values.size());
    }

    @Test
    public void failedHistoryLeavesTheChartUndrawn() throws Exception {
        // With nothing answering, the sync image hides when the load ends and the five-year tag
        // stays false, so that chart still counts as undrawn.
        AppTesting.serverGone();
        AppTesting.click(main, R.id.chart5Years);
        AppTesting.waitFor(() -> chart.syncImage.getVisibility() == View.GONE);
        assertFalse((boolean) chart.fiveYearsChart.getTag());
    }
}
