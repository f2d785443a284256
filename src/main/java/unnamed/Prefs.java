package unnamed;

import android.content.SharedPreferences;

/** The app's preferences, opened by the application at start. */
public final class Prefs {

    public static SharedPreferences preferences;
}
