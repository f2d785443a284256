/*
 * Robolectric tests of how ccMain's back key and a configuration change act on its picker,
 * settings and keypad, starting from AED against PKR. The controller is kept so that, after a
 * configuration change, the test can fetch the new activity instance it then holds. Views in the
 * last test are read from that new instance, whose pair, amount and open picker are expected to be
 * rebuilt.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class NavigationTest {

    private ActivityController<ccMain> controller;
    private ccMain main;

    @Before
    public void launchWithPair() throws Exception {
        controller = AppTesting.launchWithPair("AED", "PKR");
        main = controller.get();
    }

    @Test
    public void backClosesThePickerThenLeaves() {
        // Opening a side's picker adds one child to the findCurrency frame.
        AppTesting.click(main, R.id.layoutResultCurrency);
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.findCurrency)).getChildCount());

        // The first back only removes the picker; the second finishes the activity, already marked
        // when onBackPressed returns.
        main.onBackPressed();
        AppTesting.idle();
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.findCurrency)).getChildCount());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesSettingsAndShowsTheKeypad() {
        // Settings show over a keypad made INVISIBLE; back hides settings with GONE, shows the
        // keypad and drops the settings fragment.
        AppTesting.click(main, R.id.moreButton);
        assertEquals(View.VISIBLE, main.findViewById(R.id.settings).getVisibility());
        assertEquals(View.INVISIBLE, main.keypadLayout.getVisibility());

        main.onBackPressed();
        AppTesting.idle();
        assertEquals(View.GONE, main.findViewById(R.id.settings).getVisibility());
        assertEquals(View.VISIBLE, main.keypadLayout.getVisibility());
        assertNull(main.settingsFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreateKeepsThePairTheAmountAndAnOpenPicker() throws Exception {
        // Types 7 and opens the change side's picker, so both the amount and an open picker must
        // survive the change.
        AppTesting.click(main, R.id.seven, R.id.layoutChangeCurrency);
        String amount = main.amountView.getText().toString();

        // A configuration change makes the activity recreate itself, so controller.get() now
        // returns a new instance.
        main.onConfigurationChanged(new Configuration(main.getResources().getConfiguration()));
        AppTesting.idle();
        ccMain recreated = controller.get();
        assertNotSame(main, recreated);
        // Waits until the recreated activity has its picker fragment attached again.
        AppTesting.waitFor(() -> recreated.currencyFragment != null && recreated.currencyFragment.getActivity() != null);

        assertEquals("AED", recreated.resultCurrencyView.getText().toString());
        assertEquals("PKR", recreated.changeCurrencyView.getText().toString());
        assertEquals("7", recreated.display.getText().toString());
        assertEquals(amount, recreated.amountView.getText().toString());
        // Mode 2 marks the change side's picker, the one opened before the change.
        assertEquals(2, recreated.currencyPickerMode);
        assertNotNull(recreated.findViewById(R.id.currencyList));
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.findCurrency).getVisibility());
    }
}
