/*
 * Shows historical exchange rates between the activity's two selected currencies as line charts
 * over six periods of 30, 180, 365, 1095, 1826 and 99999 days, using two sets of six chart views.
 * onCreateView copies the currencies from the activity, tags every chart as not loaded and checks
 * the radio button for the view model's saved period. loadChart then hides all twelve charts and
 * either starts a ChartLoader for an unloaded chart or shows one that is already loaded.
 * populateChart turns JSON rate history into scaled points, labels and a padded viewport, tags the
 * chart loaded and, for one month, posts ChartReadyTask. toggleSettings leaves the screen by
 * removing this fragment or by putting settingsFragment in its place.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;
import com.galrotix.currencyconverter.aed_pkr.R;
import com.galrotix.library.RelativeRadioGroup;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;

/**
 * Its fields are public, and the listener, loader and task classes are all given this fragment as
 * an argument.
 */
public class ChartFragment extends androidx.fragment.app.Fragment {

    /**
     * The activity's toolbar, assigned in onAttach and hidden in toggleSettings; it is null until
     * onAttach has run.
     */
    public View toolbarView;
    /**
     * The activity's container with id settings; toggleSettings uses the same id when it puts
     * settingsFragment in place.
     */
    public FrameLayout settingsContainer;
    /**
     * Source currency label; its tag keeps the text set in onCreateView, and hasChanged compares
     * the current text against it.
     */
    public AppCompatTextView sourceText;
    public AppCompatTextView destText;
    /**
     * Each chart's tag is a Boolean that stays false until populateChart has drawn data into that
     * view.
     */
    public LineChartView oneMonthChart;
    public LineChartView sixMonthsChart;
    public LineChartView oneYearChart;
    public LineChartView threeYearsChart;
    public LineChartView fiveYearsChart;
    public LineChartView allYearsChart;
    /**
     * Second set of six charts, tagged, hidden and loaded the same way as the first set.
     */
    public LineChartView oneMonthSwapChart;
    public LineChartView sixMonthsSwapChart;
    public LineChartView oneYearSwapChart;
    public LineChartView threeYearsSwapChart;
    public LineChartView fiveYearsSwapChart;
    public LineChartView allYearsSwapChart;
    public AppCompatImageView syncImage;
    public AppCompatImageView tapImage;
    public RelativeLayout tapParent;
    public AppCompatRadioButton oneMonthButton;
    public AppCompatRadioButton sixMonthsButton;
    public AppCompatRadioButton oneYearButton;
    public AppCompatRadioButton threeYearsButton;
    public AppCompatRadioButton fiveYearsButton;
    public AppCompatRadioButton allYearsButton;
    /**
     * Loaded from R.anim.update_rotation in onCreateView.
     */
    public Animation rotationAnimation;
    /**
     * The pulse started by startPulse, kept so a later call with a GONE view can cancel it; null
     * when none is stored.
     */
    public ObjectAnimator pulseAnimator;

    /**
     * Static, so every instance reads the values passed to the most recent constructor call.
     */
    public static SettingsFragment settingsFragment;
    public static String title;

    /**
     * Writes both arguments into the static fields, which replaces the values for every existing
     * instance as well.
     */
    public ChartFragment(SettingsFragment settingsFragment, String title) {
        ChartFragment.settingsFragment = settingsFragment;
        ChartFragment.title = title;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Casts the host to ccMain; any other activity makes this cast throw ClassCastException.
        toolbarView = ((ccMain) getActivity()).toolbar;
        toolbarView.setVisibility(View.VISIBLE);
        ((AppCompatTextView) toolbarView.findViewById(R.id.toolbarTitle)).setText(title);
        ((RelativeLayout) toolbarView.findViewById(R.id.toolbarBackPressed)).setOnClickListener(new ToolbarBackListener(this));
        settingsContainer = getActivity().findViewById(R.id.settings);
        settingsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching to container, since the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.cc_chart, container, false);
        AppCompatTextView swapVertical = view.findViewById(R.id.chartSwapVertical);
        sourceText = view.findViewById(R.id.chartSrc);
        destText = view.findViewById(R.id.chartDest);
        oneMonthChart = view.findViewById(R.id.lineChart1Month);
        sixMonthsChart = view.findViewById(R.id.lineChart6Months);
        oneYearChart = view.findViewById(R.id.lineChart1Year);
        threeYearsChart = view.findViewById(R.id.lineChart3Years);
        fiveYearsChart = view.findViewById(R.id.lineChart5Years);
        allYearsChart = view.findViewById(R.id.lineChartAllYears);
        oneMonthSwapChart = view.findViewById(R.id.lineChart1MonthSwap);
        sixMonthsSwapChart = view.findViewById(R.id.lineChart6MonthsSwap);
        oneYearSwapChart = view.findViewById(R.id.lineChart1YearSwap);
        threeYearsSwapChart = view.findViewById(R.id.lineChart3YearsSwap);
        fiveYearsSwapChart = view.findViewById(R.id.lineChart5YearsSwap);
        allYearsSwapChart = view.findViewById(R.id.lineChartAllYearsSwap);
        syncImage = view.findViewById(R.id.chartSynchronize);
        tapImage = view.findViewById(R.id.lineChartTap);
        tapParent = view.findViewById(R.id.lineChartTapParent);
        oneMonthButton = view.findViewById(R.id.chart1Month);
        sixMonthsButton = view.findViewById(R.id.chart6Months);
        oneYearButton = view.findViewById(R.id.chart1Year);
        threeYearsButton = view.findViewById(R.id.chart3Years);
        fiveYearsButton = view.findViewById(R.id.chart5Years);
        allYearsButton = view.findViewById(R.id.chartAllYears);
        rotationAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.update_rotation);
        pulseAnimator = null;
        // INVISIBLE, unlike GONE, keeps these views in layout, so the global layout listeners
        // below still fire for the two labels.
        sourceText.setVisibility(View.INVISIBLE);
        destText.setVisibility(View.INVISIBLE);
        swapVertical.setVisibility(View.INVISIBLE);
        syncImage.setVisibility(View.GONE);
        tapParent.setVisibility(View.GONE);
        // false on every chart means not yet loaded, so the first loadChart for any of them starts
        // a ChartLoader.
        oneMonthChart.setTag(false);
        sixMonthsChart.setTag(false);
        oneYearChart.setTag(false);
        threeYearsChart.setTag(false);
        fiveYearsChart.setTag(false);
        allYearsChart.setTag(false);
        oneMonthSwapChart.setTag(false);
        sixMonthsSwapChart.setTag(false);
        oneYearSwapChart.setTag(false);
        threeYearsSwapChart.setTag(false);
        fiveYearsSwapChart.setTag(false);
        allYearsSwapChart.setTag(false);

        // Copies the activity's currency texts, then stores them as tags here and on the
        // activity's own views, giving hasChanged a baseline.
        sourceText.setText(((ccMain) getActivity()).resultCurrencyView.getText());
        destText.setText(((ccMain) getActivity()).changeCurrencyView.getText());
        sourceText.setTag(sourceText.getText().toString());
        destText.setTag(destText.getText().toString());
        ((ccMain) getActivity()).resultCurrencyView.setTag(sourceText.getTag());
        ((ccMain) getActivity()).changeCurrencyView.setTag(destText.getTag());
        // One-shot listener: after the first layout pass it posts SourceLayoutRunnable on the
        // activity's handler and unregisters itself, so each view creation queues the runnable
        // once.
        sourceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Skips posting when getActivity() returns null, since the work runs through the activity.
                if (getActivity() != null) {
                    ((ccMain) getActivity()).handler.post(new SourceLayoutRunnable(ChartFragment.this, swapVertical));
                }
                // isAlive is checked first because calling removeOnGlobalLayoutListener on an
                // observer that is no longer alive throws IllegalStateException.
                if (sourceText.getViewTreeObserver().isAlive()) {
                    sourceText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Same one-shot pattern for the destination label, posting DestLayoutRunnable instead.
        destText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (getActivity() != null) {
                    ((ccMain) getActivity()).handler.post(new DestLayoutRunnable(ChartFragment.this, swapVertical));
                }
                if (destText.getViewTreeObserver().isAlive()) {
                    destText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        tapParent.setOnTouchListener(new TapTouchListener(this));
        ((RelativeLayout) view.findViewById(R.id.chartFlags)).setOnClickListener(new FlagsClickListener(this));
        ((RelativeRadioGroup) view.findViewById(R.id.chartRadioGroup)).setOnCheckedChangeListener(new PeriodCheckedListener(this));

        // Maps the saved period in days to its radio button: 30 one month, 180 six months, 365 one
        // year, 1095 three years, 1826 five years, 99999 all years. Any other value leaves every
        // button unchecked.
        switch (((ccMain) getActivity()).viewModel.chartPeriod) {

            case 30:
                oneMonthButton.setChecked(true);
                break;
            case 180:
                sixMonthsButton.setChecked(true);
                break;
            case 365:
                oneYearButton.setChecked(true);
                break;
            case 1095:
                threeYearsButton.setChecked(true);
                break;
            case 1826:
                fiveYearsButton.setChecked(true);
                break;
            case 99999:
                allYearsButton.setChecked(true);
                break;
        }
        return view;
    }

    /**
     * With isVisible true the fragment removes itself; with false, settingsFragment replaces the
     * settings container's content. Both paths hide the container and toolbar, store isVisible as
     * backToMain and report "ChartBackPressed" to the activity.
     */
    public void toggleSettings(boolean isVisible) {

        // Without an activity there is no fragment manager or view model, so the whole exit is
        // skipped.
        if (getActivity() != null) {
            androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction;
            if (isVisible) {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(this);
            } else {
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.settings, settingsFragment);
            }
            // commit schedules the transaction to run later on the main thread, so the visibility
            // and view model changes below take effect before the fragment change does.
            fragmentTransaction.commit();
            // These are assigned in onAttach, so they are null if onAttach has not run.
            if (settingsContainer != null) {
                settingsContainer.setVisibility(View.GONE);
            }
            if (toolbarView != null) {
                toolbarView.setVisibility(View.GONE);
            }
            ((ccMain) getActivity()).viewModel.backToMain = isVisible;
            // Only the settings path resets the saved period, back to one month (30 days).
            if (!isVisible) {
                ((ccMain) getActivity()).viewModel.chartPeriod = 30;
            }
            ((ccMain) getActivity()).handleFragmentResult(new Intent("ChartBackPressed"));
        }
    }

    /**
     * Builds a yyyyMMdd string from today, stepping back for the three-year, five-year and
     * all-years periods.
     */
    public static String formatStartDate(ChartFragment chartFragment, int dateRangeParam) {

        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat apiDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // A period not listed below formats today unchanged in the device's default zone.
        switch (dateRangeParam) {

            case 1095:
            case 1826:
                // Calendar.SUNDAY is 1 in every locale, so on Sunday the offset 1 − DAY_OF_WEEK
                // would be zero.
                if (startDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    String strDate = apiDate.format(startDate.getTime());
                    // From here on, apiDate formats in the zone getTimeZone returns for the ID
                    // "UTM", and the final format at the end uses that zone too.
                    apiDate.setTimeZone(TimeZone.getTimeZone("UTM"));
                    // If the date in that zone differs from the local date, it adds DAY_OF_WEEK −
                    // 7, which is −6 on a Sunday. Otherwise it adds 1 − 1 = 0 and keeps today.
                    if (!apiDate.format(startDate.getTime()).equals(strDate)) {
                        startDate.add(Calendar.DATE, startDate.get(Calendar.DAY_OF_WEEK) - 7);
                    } else {
                        startDate.add(Calendar.DATE, 1 - startDate.get(Calendar.DAY_OF_WEEK));
                    }
                } else {
                    // Moves back to the Sunday that begins this week; on a Wednesday, with
                    // DAY_OF_WEEK 4, it adds −3 days.
                    startDate.add(Calendar.DATE, 1 - startDate.get(Calendar.DAY_OF_WEEK));
                }
                break;
            case 99999:
                // On the last day of the month, apiDate switches to the "UTM" zone, and work goes
                // on with the formatter's own calendar. After format that calendar holds the same
                // instant in the new zone, so the day of month is read there.
                if (startDate.get(Calendar.DAY_OF_MONTH) == startDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    apiDate.setTimeZone(TimeZone.getTimeZone("UTM"));
                    apiDate.format(startDate.getTime());
                    startDate = apiDate.getCalendar();
                }
                // Any day before the month's last moves to the last day of the previous month; a
                // mid-month day ends on the previous month's final day.
                if (startDate.get(Calendar.DAY_OF_MONTH) < startDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    startDate.set(Calendar.DAY_OF_MONTH, 1);
                    // Setting day 1 first stops a day like 31 from overflowing into a shorter
                    // month. In January, month −1 is normalized by the lenient calendar to
                    // December of the previous year.
                    startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) - 1);
                    startDate.set(Calendar.DAY_OF_MONTH, startDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                break;
            // The three shorter periods keep today and only change the zone used for formatting.
            case 30:
            case 180:
            case 365:
                apiDate.setTimeZone(TimeZone.getTimeZone("UTM"));
                break;
        }
        return apiDate.format(startDate.getTime());
    }

    /**
     * Saves period in the view model, then either starts a ChartLoader for chartView or, when its
     * tag says it has been populated, only shows it. Hiding all twelve first leaves at most
     * chartView visible.
     */
    public final void loadChart(int period, String endDate, final LineChartView chartView) {

        oneMonthChart.setVisibility(View.GONE);
        sixMonthsChart.setVisibility(View.GONE);
        oneYearChart.setVisibility(View.GONE);
        threeYearsChart.setVisibility(View.GONE);
        fiveYearsChart.setVisibility(View.GONE);
        allYearsChart.setVisibility(View.GONE);
        oneMonthSwapChart.setVisibility(View.GONE);
        sixMonthsSwapChart.setVisibility(View.GONE);
        oneYearSwapChart.setVisibility(View.GONE);
        threeYearsSwapChart.setVisibility(View.GONE);
        fiveYearsSwapChart.setVisibility(View.GONE);
        allYearsSwapChart.setVisibility(View.GONE);

        ((ccMain) getActivity()).viewModel.chartPeriod = period;

        // The tag must be a Boolean, which onCreateView sets to false and populateChart sets to
        // true.
        if (!(boolean) chartView.getTag()) {
            new ChartLoader(this, period, endDate, chartView).start();
        } else {
            chartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A VISIBLE view gets an endless 500 ms pulse to 2.7 times scale and back, and a GONE view
     * cancels the stored pulse. INVISIBLE does neither.
     */
    public final void startPulse(final AppCompatImageView view) {

        if (view.getVisibility() == View.VISIBLE) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 2.7f),
                    PropertyValuesHolder.ofFloat("scaleY", 2.7f));
            objectAnimator.setDuration(500);
            // REVERSE with INFINITE repeats makes each cycle shrink back smoothly rather than jump
            // back to scale 1.
            objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.start();
            // Kept so a later call with a GONE view can cancel it.
            pulseAnimator = objectAnimator;
        }
        if (view.getVisibility() == View.GONE) {
            if (pulseAnimator != null) {
                pulseAnimator.cancel();
                pulseAnimator = null;
            }
        }
    }

    /**
     * Parses chartData, merges in the current rate, scales the values and sets up lineChartView's
     * points, axes and viewport. If no entry parses, nothing is drawn and the tag stays false.
     */
    public static void populateChart(final ChartFragment chartFragment, int period, String endDate, LineChartView lineChartView, String chartData) {

        ArrayList<String> listDate = new ArrayList<>();
        ArrayList<Float> listValue = new ArrayList<>();
        ArrayList<String> listX = new ArrayList<>();

        try {
            JSONArray currencies = new JSONArray(chartData);
            // Each entry adds a display date, an x label and the rate value2 / value1. Inserting
            // at index 0 reverses the array's order in all three lists together.
            for (int i = 0; i < currencies.length(); ++i) {
                String date = currencies.getJSONObject(i).getString("date");
                // formatDate may throw ParseException; like any JSON or number error it stops the
                // loop, and entries already added are kept.
                listDate.add(0, chartFragment.formatDate(date));
                if (period == 30) {
                    // For one month the x label is the day, characters 6 to 8 of yyyyMMdd;
                    // otherwise it is characters 4 to 6 and 2 to 4 of the date, giving MM/yy.
                    listX.add(0, date.substring(6, 8));
                } else {
                    listX.add(0, date.substring(4, 6) + "/" + date.substring(2, 4));
                }
                listValue.add(0, Float.parseFloat(currencies.getJSONObject(i).getString("value2")) / Float.parseFloat(currencies.getJSONObject(i).getString("value1")));
            }
            // Reached only when the whole array parsed without an exception, so HistoryLoader
            // never starts for partial data.
            if (chartData.length() > 0) {
                new HistoryLoader(chartFragment, period, chartData).start();
            }
        } catch (Exception ignore) {
        }

        if (listX.size() > 0 && listValue.size() > 0) {
            // Current rates come from the application's RateStore, keyed by each label's currency
            // text.
            RateStore rateStore = ((ccApplication) ((ccMain) chartFragment.getActivity()).getApplication()).rates;
            if (rateStore != null && rateStore.getRates().size() > 0) {
                try {
                    // Current rate is dest over source. A missing key throws while unboxing null,
                    // and the catch leaves the parsed history as it was.
                    float fixedRate = (float) ((double) rateStore.getRates().get(chartFragment.destText.getText().toString()) / (double) rateStore.getRates().get(chartFragment.sourceText.getText().toString()));
                    switch (period) {

                        case 30:
                        case 180:
                        case 365:
                            // Short periods overwrite their newest point, the last in the list,
                            // with the current rate.
                            listValue.set(listValue.size() - 1, fixedRate);
                            break;
                        default:
                            // Longer periods append a point dated today in the "UTM" zone, with
                            // the full yyyyMMdd string as its x label. Each insert uses index
                            // listValue.size(), which appends as long as the three lists are the
                            // same length.
                            SimpleDateFormat apiDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                            apiDate.setTimeZone(TimeZone.getTimeZone("UTM"));
                            endDate = apiDate.format(Calendar.getInstance().getTime());
                            listDate.add(listValue.size(), chartFragment.formatDate(endDate));
                            listX.add(listValue.size(), endDate);
                            listValue.add(listValue.size(), fixedRate);
                            break;
                    }
                } catch (Exception ignore) {
                }
            }

            Object[] valuesDate = listDate.toArray();
            Object[] valuesX = listX.toArray();
            Object[] valuesY = listValue.toArray();
            // Marks the chart as loaded, so the next loadChart for it only shows it again.
            lineChartView.setTag(true);

            // Pick a power of ten that keeps the plotted values readable
            int scalingFactor = 0;
            String yAxisName = chartFragment.getString(R.string.chartYAxisName);
            // Only the first and last values decide the factor. A value below 1e-8 scales by 10^8,
            // then 10^7, 10^6, 10^5 and 10^4 for each next threshold, 10^3 below 0.001 and 10^2
            // below 0.1. Above 9,999,999 it scales by 10^-8, above 999,999 by 10^-7 and above
            // 99,999 by 10^-6. A last value of 0.05 gives factor 2 and plots 5.0.
            if (!((Float) valuesY[0] < 0.00000001) && !((Float) valuesY[valuesY.length - 1] < 0.00000001)) {
                if (!((Float) valuesY[0] < 0.0000001) && !((Float) valuesY[valuesY.length - 1] < 0.0000001)) {
                    if (!((Float) valuesY[0] < 0.000001) && !((Float) valuesY[valuesY.length - 1] < 0.000001)) {
                        if (!((Float) valuesY[0] < 0.00001) && !((Float) valuesY[valuesY.length - 1] < 0.00001)) {
                            if (!((Float) valuesY[0] < 0.0001) && !((Float) valuesY[valuesY.length - 1] < 0.0001)) {
                                if (!((Float) valuesY[0] < 0.001) && !((Float) valuesY[valuesY.length - 1] < 0.001)) {
                                    if (!((Float) valuesY[0] < 0.1) && !((Float) valuesY[valuesY.length - 1] < 0.1)) {
                                        if (!((Float) valuesY[0] > 9999999.0f) && !((Float) valuesY[valuesY.length - 1] > 9999999.0f)) {
                                            if (!((Float) valuesY[0] > 999999.0f) && !((Float) valuesY[valuesY.length - 1] > 999999.0f)) {
                                                if (!((Float) valuesY[0] > 99999.0f) && !((Float) valuesY[valuesY.length - 1] > 99999.0f)) {
                                                    scalingFactor = 0;
                                                } else {
                                                    scalingFactor = -6;
                                                    yAxisName = chartFragment.getString(R.string.chartYAxisName10xn6);
                                                }
                                            } else {
                                                scalingFactor = -7;
                                                yAxisName = chartFragment.getString(R.string.chartYAxisName10xn7);
                                            }
                                        } else {
                                            scalingFactor = -8;
                                            yAxisName = chartFragment.getString(R.string.chartYAxisName10xn8);
                                        }
                                    } else {
                                        scalingFactor = 2;
                                        yAxisName = chartFragment.getString(R.string.chartYAxisName10x2);
                                    }
                                } else {
                                    scalingFactor = 3;
                                    yAxisName = chartFragment.getString(R.string.chartYAxisName10x3);
                                }
                            } else {
                                scalingFactor = 4;
                                yAxisName = chartFragment.getString(R.string.chartYAxisName10x4);
                            }
                        } else {
                            scalingFactor = 5;
                            yAxisName = chartFragment.getString(R.string.chartYAxisName10x5);
                        }
                    } else {
                        scalingFactor = 6;
                        yAxisName = chartFragment.getString(R.string.chartYAxisName10x6);
                    }
                } else {
                    scalingFactor = 7;
                    yAxisName = chartFragment.getString(R.string.chartYAxisName10x7);
                }
            } else {
                scalingFactor = 8;
                yAxisName = chartFragment.getString(R.string.chartYAxisName10x8);
            }
            for (int i = 0; i < valuesY.length; ++i) {
                // Every value is multiplied by 10 to the chosen factor; a factor of 0 multiplies
                // by 1 and leaves the values unchanged.
                valuesY[i] = (float) valuesY[i] * (float) Math.pow(10, scalingFactor);
            }

            ArrayList<PointValue> pointValues = new ArrayList<>();
            ArrayList<AxisValue> axisLabels = new ArrayList<>();
            for (int i = 0; i < valuesX.length; ++i) {
                // Label step is the point count over 7.5 for one month and over 6.5 otherwise,
                // truncated and at least 1. 30 points give a step of 4 (8 labels); 180 give 27 (7
                // labels); 6 give 1.
                if (i % Math.max(1, (int) ((float) valuesX.length / (float) (period == 30 ? 7.5f : 6.5f))) == 0) {
                    AxisValue axisLabel = new AxisValue(i);
                    axisLabel.label = ((String) valuesX[i]).toCharArray();
                    axisLabels.add(axisLabel);
                }
            }
            // Each point's label is its display date, a dash, and the scaled value with at most
            // three decimals.
            for (int i = 0; i < valuesY.length; ++i) {
                PointValue pointValue = new PointValue(i, (float) valuesY[i]);
                pointValue.label = (valuesDate[i] + " - " + new DecimalFormat("0.###").format(pointValue.y)).toCharArray();
                pointValues.add(pointValue);
            }

            Line lineData = new Line(pointValues);
            lineData.color = ColorResolver.resolve(chartFragment.getContext(), R.color.colorButtonOperator);
            lineData.darkenColor = ChartUtils.darkenColor(lineData.color);
            lineData.i = true;
            lineData.h = true;
            lineData.formatter = new SimpleLineChartValueFormatter(3);
            // Point radius 0; the one-month line is drawn with stroke width 2, and every other
            // period with width 1.
            lineData.pointRadius = 0;
            lineData.strokeWidth = period == 30 ? 2 : 1;
            ArrayList<Line> lines = new ArrayList<>();
            lines.add(lineData);

            LineChartData lineChartData = new LineChartData();
            lineChartData.lines = lines;

            lineChartView.setLineChartData(lineChartData);

            Axis axisConfigX = new Axis();
            axisConfigX.textColor = ColorResolver.resolve(chartFragment.getContext(), R.color.colorButtonOperator);
            axisConfigX.values = axisLabels;
            // Automatic labels are off, so only the thinned labels built above appear on the x
            // axis.
            axisConfigX.isAutoGenerated = false;
            axisConfigX.textSize = 12;
            axisConfigX.hasLines = true;
            switch (period) {

                case 30:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisName1Month);
                    break;
                case 180:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisName6Months);
                    break;
                case 365:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisName1Year);
                    break;
                case 1095:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisName3Years);
                    break;
                case 1826:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisName5Years);
                    break;
                case 99999:
                    axisConfigX.name = chartFragment.getString(R.string.chartXAxisNameAllYears);
                    break;
            }

            lineChartData.axisXBottom = axisConfigX;
            Axis axisConfigY = new Axis();
            axisConfigY.textColor = ColorResolver.resolve(chartFragment.getContext(), R.color.colorButtonOperator);
            axisConfigY.textSize = 12;
            axisConfigY.hasLines = true;
            // Limits y-axis labels to five characters, which the scaling above keeps values
            // within.
            axisConfigY.maxLabelChars = 5;
            axisConfigY.name = yAxisName;
            lineChartData.axisYLeft = axisConfigY;

            // min starts at Float.MAX_VALUE and max at Float.MIN_VALUE, the smallest positive
            // float, so positive rates replace both from the first value.
            float min = Float.MAX_VALUE;
            float max = Float.MIN_VALUE;
            for (int i = 0; i < valuesY.length; ++i) {
                if ((float) valuesY[i] > max) {
                    max = (float) valuesY[i];
                }
                if ((float) valuesY[i] < min) {
                    min = (float) valuesY[i];
                }
            }
            // Pads the y range by a tenth of its span on each side, so min 2 and max 3 give 1.9 to
            // 3.1. Equal values give no padding.
            float deltaY = (max - min) / 10;
            Viewport viewportMax = new Viewport(lineChartView.getMaximumViewport());
            viewportMax.top = max + deltaY;
            viewportMax.bottom = min - deltaY;
            lineChartView.setMaximumViewport(viewportMax);
            lineChartView.setCurrentViewport(viewportMax);
            lineChartView.setZoomEnabled(false);
            lineChartView.setValueSelectionEnabled(true);
            lineChartView.setVisibility(View.VISIBLE);

            LineChartRenderer renderer = lineChartView.getChartRenderer();
            renderer.selectedValue.set(0, valuesX.length - 1, 1);

            lineChartView.setOnTouchListener(new ChartTouchListener(chartFragment, lineData, lineChartData, lineChartView));

            // Only the one-month chart posts ChartReadyTask, and only while getActivity() is not null.
            if (period == 30 && chartFragment.getActivity() != null) {
                ((ccMain) chartFragment.getActivity()).handler.post(new ChartReadyTask(chartFragment));
            }
        }
    }

    /**
     * Parses a yyyyMMdd string and reformats it in the device's date format for the activity; a
     * malformed string throws ParseException.
     */
    public final String formatDate(String gmtDate) throws ParseException {

        return android.text.format.DateFormat.getDateFormat(getActivity()).format(new SimpleDateFormat("yyyyMMdd").parse(gmtDate).getTime());
    }

    /**
     * Returns true only when both labels differ from the texts saved in their tags in
     * onCreateView; if only one has changed, it returns false.
     */
    public final boolean hasChanged() {

        return !sourceText.getTag().equals(sourceText.getText().toString()) && !destText.getTag().equals(destText.getText().toString());
    }
}
