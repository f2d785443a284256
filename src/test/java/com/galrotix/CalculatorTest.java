/*
 * Robolectric tests of ccMain's keypad arithmetic and display, typed through AppTesting.type after
 * launching with AED against PKR. The en-rUS qualifier fixes the comma grouping and dot decimal
 * that the expected strings use. The last tests set accumulator and pendingOperator directly and
 * call calculate, cleanChars and parseValue to check them apart from the keys.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galrotix.currencyconverter.aed_pkr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CalcStates;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CalculatorTest {

    private ccMain main;

    @Before
    public void launchWithPair() throws Exception {
        main = AppTesting.launchWithPair("AED", "PKR").get();
    }

    private String type(String keys) {
        return AppTesting.type(main, keys);
    }

    @Test
    public void keypadComputesWhatIsTyped() {
        // Each line types after the previous result; a leading "C" clears first.
        assertEquals("15", type("12+3="));
        assertEquals("4", type("8/2="));
        assertEquals("-2", type("7-9="));
        assertEquals("10", type("2.5*4="));
        // Typed digits are grouped by thousands as they appear.
        assertEquals("1,234,567", type("1234567"));
        assertEquals("83,810,205", type("C12345*6789="));
        assertEquals("1,667.9629629629", type("C180140/108="));
        assertEquals("0.0002", type("C1/5000="));
        // Small quotients such as 1/5000 stay in decimal form rather than exponent form.
        assertEquals("0.10095120948", type("C8971355/88868227="));
        assertEquals("0.5", type("C0.1/0.2="));
    }

    @Test
    public void pendingOperatorKeyIsLit() {
        // "8/" lights divide; "2*" works out 8 / 2 = 4 at once and moves the light to multiply;
        // the final "=" turns it off.
        type("8/");
        assertTrue(main.divideButton.isActivated());
        assertFalse(main.multiplyButton.isActivated() || main.subtractButton.isActivated() || main.addButton.isActivated());
        type("2*");
        assertEquals("4", main.display.getText().toString());
        assertTrue(main.multiplyButton.isActivated());
        assertFalse(main.divideButton.isActivated());
        type("2=");
        assertFalse(main.multiplyButton.isActivated());
    }

    @Test
    public void secondDecimalSeparatorIsIgnored() {
        // A second dot is dropped, and the next digit still joins the decimals.
        assertEquals("1.5", type("1.5."));
        assertEquals("1.52", type("2"));
    }

    @Test
    public void clearKeepsThePendingOperationAndAllClearResets() {
        // The first C clears only the entry to 0 and turns the key into AC, so 9 + 2 still gives
        // 11; a second press resets the pending operation to state 1, so 4 = gives 4.
        type("9+5C");
        assertEquals("0", main.display.getText().toString());
        assertEquals("AC", main.clearButton.getText().toString());
        assertEquals("11", type("2="));

        type("9+5CC");
        assertEquals(1, main.pendingOperator);
        assertEquals("4", type("4="));
    }

    @Test
    public void operatorStatesMapToOperations() {
        // States 2 to 5 map to operation indexes 1 to 4; other states, such as 1 and 7, give 0.
        assertEquals(1, CalcStates.operatorIndex(2));
        assertEquals(4, CalcStates.operatorIndex(5));
        assertEquals(0, CalcStates.operatorIndex(1));
        assertEquals(0, CalcStates.operatorIndex(7));
    }

    @Test
    public void calculateRoundsToTheDisplayWidth() {
        main.accumulator = 10;
        // State 5 divides: 10 / 3 comes back as 3.33333333333333 and 10 / 4 as an exact 2.5.
        main.pendingOperator = 5;
        assertEquals(3.33333333333333, main.calculate(3), 0);
        main.accumulator = 10;
        main.pendingOperator = 5;
        assertEquals(2.5, main.calculate(4), 0);
    }

    @Test
    public void unreadableInputFailsLoudly() {
        // Spaces are stripped, null fails with a named UnsupportedOperationException, and text
        // that is no number parses to NaN instead of throwing.
        assertEquals("1234.5", main.cleanChars("1 234.5"));
        UnsupportedOperationException error = assertThrows(UnsupportedOperationException.class, () -> main.cleanChars(null));
        assertEquals("cleanChars: null", error.getMessage());
        assertTrue(Double.isNaN(main.parseValue("abc")));
    }
}
