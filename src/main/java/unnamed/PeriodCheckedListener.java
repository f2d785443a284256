/*
 * Turns a period button's id into a day count and hands it to show, which picks that period's
 * chart, normal or swapped, and asks the fragment to load it from the period's start date.
 */
package unnamed;

import com.galrotix.currencyconverter.aed_pkr.R;
import com.galrotix.library.RelativeRadioGroup;

import lecho.lib.hellocharts.view.LineChartView;

/** A period button shows that period's chart, or its swap chart while the flags are swapped. */
public final class PeriodCheckedListener implements RelativeRadioGroup.OnCheckedChangeListener {

    public final ChartFragment fragment;

    public PeriodCheckedListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RelativeRadioGroup group, int checkedId) {
        // Any id not listed, the one-month button included, falls to 30 days.
        int period = checkedId == R.id.chart6Months ? 180 : checkedId == R.id.chart1Year ? 365 : checkedId == R.id.chart3Years ? 1095
                : checkedId == R.id.chart5Years ? 1826 : checkedId == R.id.chartAllYears ? 99999 : 30;
        show(fragment, period);
    }

    public static void show(ChartFragment fragment, int period) {
        // Read on every call, so a swap made after the button was checked still picks the matching
        // chart.
        boolean swapped = fragment.hasChanged();
        LineChartView chart = switch (period) {
            case 180 -> swapped ? fragment.sixMonthsSwapChart : fragment.sixMonthsChart;
            case 365 -> swapped ? fragment.oneYearSwapChart : fragment.oneYearChart;
            case 1095 -> swapped ? fragment.threeYearsSwapChart : fragment.threeYearsChart;
            case 1826 -> swapped ? fragment.fiveYearsSwapChart : fragment.fiveYearsChart;
            case 99999 -> swapped ? fragment.allYearsSwapChart : fragment.allYearsChart;
            // Covers 30 and any period not listed above.
            default -> swapped ? fragment.oneMonthSwapChart : fragment.oneMonthChart;
        };
        // The start date is computed per period by formatStartDate.
        fragment.loadChart(period, ChartFragment.formatStartDate(fragment, period), chart);
    }
}
