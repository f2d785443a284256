/*
 * Robolectric tests of choosing currencies in ccMain's pickers, swapping the sides and reporting
 * the chosen pair to the rates server. pick() opens a side's picker and clicks a code by its
 * adapter position; the tests then read the side's label, its top drawable, the computed amount
 * and the preferences. The server object comes from AppTesting, so the reports it received can be
 * counted before and after a pick.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import server.RatesServer;
import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class PickerTest {

    /** Opens the side's picker and chooses the code in its list. */
    @SuppressWarnings("unchecked")
    private static void pick(ccMain main, int side, String code) {
        AppTesting.click(main, side);
        ListView list = main.findViewById(R.id.currencyList);
        ArrayAdapter<String> codes = (ArrayAdapter<String>) list.getAdapter();
        // The item is clicked by its position in the adapter, so no row view is needed.
        list.performItemClick(null, codes.getPosition(code), 0);
        AppTesting.idle();
    }

    @Test
    public void pickingBothSidesShowsFlagsConvertsAndReportsThePair() throws Exception {
        ccMain main = AppTesting.launch().get();
        AppTesting.click(main, R.id.layoutResultCurrency);
        ListView list = main.findViewById(R.id.currencyList);
        ArrayAdapter<?> codes = (ArrayAdapter<?>) list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < codes.getCount(); i++)
            shown.append(codes.getItem(i)).append(' ');
        // The list holds the codes of the loaded rates in alphabetical order.
        assertEquals("AED EUR GBP INR JPY PKR SAR USD ", shown.toString());
        main.onBackPressed();
        AppTesting.idle();

        pick(main, R.id.layoutResultCurrency, "AED");
        assertEquals("AED", main.resultCurrencyView.getText().toString());
        assertEquals(View.VISIBLE, main.resultCurrencyView.getVisibility());
        // Index 1 of getCompoundDrawables is the top drawable, where the flag is shown.
        assertNotNull(main.resultCurrencyView.getCompoundDrawables()[1]);
        // Choosing a code closes the picker: the frame empties and the fragment reference is
        // cleared.
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.findCurrency)).getChildCount());
        assertNull(main.currencyFragment);

        RatesServer server = AppTesting.server();
        // The report count is taken before the pick, so only a report sent after it is awaited.
        int reports = server.reports.size();
        pick(main, R.id.layoutChangeCurrency, "PKR");
        AppTesting.click(main, R.id.one);
        assertEquals("PKR", Prefs.preferences.getString("currencyDest", ""));
        // One unit converts at PKR over AED; the tolerance covers the amount's two shown decimals.
        assertEquals(main.rates.getRates().get("PKR") / main.rates.getRates().get("AED"), Double.parseDouble(main.amountView.getText().toString()), 0.005);

        AppTesting.waitFor(() -> server.reports.size() > reports);
        // A report joins the two codes, the language, the package name and 15 digits with "|"; the
        // report itself is the failure message.
        assertTrue(server.reports.get(reports), server.reports.get(reports).matches("AED\\|PKR\\|en\\|com\\.galrotix\\.currencyconverter\\.aed_pkr\\|\\d{15}"));
    }

    @Test
    public void swapExchangesSidesAndIsKeptAfterARestart() throws Exception {
        ccMain main = AppTesting.launchWithPair("AED", "PKR").get();
        AppTesting.waitFor(() -> main.changeCurrencyView.getCompoundDrawables()[1] != null);
        // The flag is set some time after launch, so the test waits for it and keeps it to compare
        // after the swap.
        Drawable pkrFlag = main.changeCurrencyView.getCompoundDrawables()[1];
        AppTesting.click(main, R.id.two);
        String amount = main.amountView.getText().toString();

        AppTesting.click(main, R.id.exchange);
        assertEquals("PKR", main.resultCurrencyView.getText().toString());
        assertEquals("AED", main.changeCurrencyView.getText().toString());
        // The very same drawable moves across, so swapping reuses the flag rather than loading it
        // again.
        assertSame(pkrFlag, main.resultCurrencyView.getCompoundDrawables()[1]);
        // The display takes the old amount with trailing zeros and a bare dot removed, as "4.20"
        // to "4.2" or "5.00" to "5", and the new amount is that converted back, the typed 2.
        assertEquals(amount.replaceFirst("\\.?0+$", ""), main.display.getText().toString());
        assertEquals("2.00", main.amountView.getText().toString());

        // The swap is stored in preferences, and a new activity reads it and starts with PKR on
        // the result side.
        AppTesting.waitFor(() -> Prefs.preferences.getBoolean("swap", false));
        ccMain restarted = Robolectric.buildActivity(ccMain.class).setup().get();
        AppTesting.waitFor(() -> restarted.resultCurrencyView.getText().toString().equals("PKR"));
        assertEquals("AED", restarted.changeCurrencyView.getText().toString());
    }

    @Test
    public void withoutRatesASideTellsToGetThemFirst() throws Exception {
        // Without rates, tapping a side only shows the toastNoChange message and opens no picker.
        AppTesting.serverGone();
        ccMain main = Robolectric.buildActivity(ccMain.class).setup().get();
        AppTesting.click(main, R.id.layoutResultCurrency);
        assertEquals(main.getString(R.string.toastNoChange), ShadowToast.getTextOfLatestToast());
        assertNull(main.currencyFragment);
    }
}
