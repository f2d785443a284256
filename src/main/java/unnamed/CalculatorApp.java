package unnamed;

import android.app.Application;

public class CalculatorApp extends Application {

    /** Set once the consent answer allows the banner. */
    public boolean adShown;
}
