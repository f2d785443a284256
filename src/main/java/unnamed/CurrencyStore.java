/*
 * Saves the chosen result and change currency codes to the preferences, committing at once.
 */
package unnamed;

public final class CurrencyStore {

    public static void saveResultCurrency(String code) {
        Prefs.preferences.edit().putString("currencySrc", code).commit();
    }

    public static void saveChangeCurrency(String code) {
        Prefs.preferences.edit().putString("currencyDest", code).commit();
    }
}
