/*
 * Launches the main activity under Robolectric, waits for the update text to fill in, and then
 * prints the display, the amount, both currency sides and the update text. If the rates server
 * never answers, the screen is still printed, with a note naming the server's endpoint.
 */
package com.galrotix;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the host launches the main activity against the app's configured
 * rates server and this prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    /**
     * A hidden currency code means that side has no currency chosen yet, so the prompt is printed
     * in its place.
     */
    private static String side(android.widget.TextView code) {
        return code.getVisibility() == View.VISIBLE ? code.getText().toString() : "(tap to choose)";
    }

    @Test
    public void show() throws Exception {
        AppTesting.setAndroidId();
        ccMain main = Robolectric.buildActivity(ccMain.class).setup().get();
        try {
            // If the update text stays empty, waitFor ends in an AssertionError; catching it lets
            // the rest of the screen print anyway.
            AppTesting.waitFor(() -> main.updateText.getText().length() > 0);
        } catch (AssertionError noRates) {
            System.out.println("(no answer from the rates server at " + unnamed.HttpRequest.endpoint + ")");
        }
        System.out.println("display:     " + main.display.getText());
        System.out.println("amount:      " + main.amountView.getText());
        System.out.println("result side: " + side(main.resultCurrencyView));
        System.out.println("change side: " + side(main.changeCurrencyView));
        System.out.println("update:      " + main.updateText.getText());
    }
}
