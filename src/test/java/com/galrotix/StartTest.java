/*
 * Robolectric test of a first start. It launches the main activity through AppTesting and checks
 * that the keypad screen shows 0. It then waits for the currency taps and checks that the
 * downloaded rates include PKR, the update text shows their date, and the add button has a click
 * handler.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsTheMainScreenAndDownloadsRates() throws Exception {
        ccMain main = AppTesting.launch().get();

        assertFalse(main.isFinishing());
        assertEquals("0", main.display.getText().toString());
        assertEquals(View.VISIBLE, main.keypadLayout.getVisibility());
        // The rates arrive asynchronously, so the test waits for this visible sign first; the
        // assertions after it read the rates that were filled in.
        AppTesting.waitFor(() -> main.resultCurrencyTap.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.changeCurrencyTap.getVisibility());
        assertTrue(main.rates.getRates().containsKey("PKR"));
        assertEquals(main.rates.date, main.updateText.getText().toString());
        assertFalse(main.updateText.getText().toString().isEmpty());
        assertTrue(main.findViewById(R.id.add).hasOnClickListeners());
    }
}
