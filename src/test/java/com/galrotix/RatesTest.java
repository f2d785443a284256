/*
 * Robolectric tests of how ccMain converts the display at the server's rates, picks the number of
 * decimals, downloads and stores rates, and reads them back at start. Rates are kept as JSON under
 * exchangeRates in Prefs, so tests seed or remove them before a launch and check them after an
 * update. format() builds the expected amounts with US symbols to match the en-rUS display.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Animation;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class RatesTest {

    private ccMain main;

    @Before
    public void launchWithPair() throws Exception {
        main = AppTesting.launchWithPair("AED", "PKR").get();
    }

    /**
     * A fixed US symbol set keeps the expected strings the same whatever the host's locale.
     */
    private static String format(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    @Test
    public void amountIsTheDisplayConvertedAtTheServersRates() {
        AppTesting.click(main, R.id.one, R.id.zero, R.id.zero);
        // Both rates share one base, so the cross rate is PKR over AED, and the typed 100 converts
        // by it.
        double converted = 100 * main.rates.getRates().get("PKR") / main.rates.getRates().get("AED");

        // The label names the current level: 10⁻² at 2 decimals, one press gives 6, the next 10⁻⁹
        // for 9, and a third returns to 2.
        assertEquals("10⁻²", main.decimalsButton.getText().toString());
        assertEquals(format(converted, "#,##0.00"), main.amountView.getText().toString());
        AppTesting.click(main, R.id.numberDecimals);
        assertEquals(format(converted, "#,##0.000000"), main.amountView.getText().toString());
        AppTesting.click(main, R.id.numberDecimals);
        assertEquals("10⁻⁹", main.decimalsButton.getText().toString());
        AppTesting.click(main, R.id.numberDecimals);
        assertEquals(format(converted, "#,##0.00"), main.amountView.getText().toString());

        AppTesting.type(main, "C1234567*1234567=");
        // A product this large is shown in exponent form without grouping.
        assertEquals("1.1636842730287556E14", main.amountView.getText().toString());
        AppTesting.type(main, "C123456.123456");
        // Two presses from 2 decimals reach 9, and the amount keeps all nine.
        AppTesting.click(main, R.id.numberDecimals, R.id.numberDecimals);
        assertEquals("9,425,805.473593460", main.amountView.getText().toString());
    }

    @Test
    public void decimalsLevelFollowsTheRatesRatio() {
        // Setting the codes' text alone refreshes the level, which follows the ratio of the pair's
        // rates: JPY to PKR gets 10⁻², PKR to USD gets 10⁻⁶.
        main.resultCurrencyView.setText("JPY");
        main.changeCurrencyView.setText("PKR");
        assertEquals("10⁻²", main.decimalsButton.getText().toString());
        main.resultCurrencyView.setText("PKR");
        main.changeCurrencyView.setText("USD");
        assertEquals("10⁻⁶", main.decimalsButton.getText().toString());
    }

    @Test
    public void updateKeyDownloadsAndStoresRates() throws Exception {
        // Removing the stored rates first lets the later check show the download stored them anew.
        Prefs.preferences.edit().remove("exchangeRates").commit();
        main.updateButton.performClick();
        // The update icon repeats without end while the download runs; its repeat count drops to 0
        // when it ends.
        assertEquals(Animation.INFINITE, main.rotateAnimation.getRepeatCount());

        AppTesting.waitFor(() -> main.rotateAnimation.getRepeatCount() == 0);
        assertTrue(Prefs.preferences.getString("exchangeRates", "").contains("\"PKR\""));
    }

    @Test
    public void failedUpdateKeepsTheRates() throws Exception {
        double rate = main.rates.getRates().get("PKR");
        AppTesting.serverGone();
        AppTesting.click(main, R.id.updateButton);

        AppTesting.waitFor(() -> main.rotateAnimation.getRepeatCount() == 0);
        // After a failed download, both the rates in memory and the stored ones are still the old
        // ones.
        assertEquals(rate, main.rates.getRates().get("PKR"), 0);
        assertTrue(Prefs.preferences.getString("exchangeRates", "").contains("\"PKR\""));
    }

    @Test
    public void storedRatesLoadAtStartWithoutTheServer() throws Exception {
        // Seeded rates of AED 4 and PKR 300, with no server: typing 2 gives 2 × 300 / 4 = 150.00.
        Prefs.preferences.edit().putString("exchangeRates", "{\"date\":\"2026-01-02\",\"rates\":{\"AED\":4,\"PKR\":300}}").commit();
        AppTesting.serverGone();
        ccMain started = org.robolectric.Robolectric.buildActivity(ccMain.class).setup().get();

        // Waits until the stored date is shown and a pair is chosen, so the amount uses the stored
        // rates.
        AppTesting.waitFor(() -> started.updateText.getText().toString().equals("2026-01-02") && started.changeCurrencyView.getText().length() > 0);
        AppTesting.click(started, R.id.two);
        assertEquals("150.00", started.amountView.getText().toString());
    }

    @Test
    public void unreadableRatesTextGivesNoRates() {
        ccApplication application = (ccApplication) main.getApplication();
        // Empty text, or a rate that is no number, gives an empty rate map instead of an error.
        assertTrue(application.parseRates("").getRates().isEmpty());
        assertTrue(application.parseRates("{\"date\":\"2026-01-02\",\"rates\":{\"AED\":\"x\"}}").getRates().isEmpty());
    }
}
