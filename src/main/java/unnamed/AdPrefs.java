package unnamed;

import android.content.SharedPreferences;

/** The ad settings, kept in the app's preferences. */
public final class AdPrefs {

    public static SharedPreferences prefs;

    public static boolean isEnabled(boolean defaultValue) {
        return prefs.getBoolean("adsEnabled", defaultValue);
    }
}
