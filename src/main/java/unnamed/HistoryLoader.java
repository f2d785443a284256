package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Keeps a parsed history answer for the pair and period until the day ends. */
public final class HistoryLoader extends Thread {

    public final String key;
    public final String chartData;

    public HistoryLoader(ChartFragment fragment, int period, String chartData) {
        this.key = keyOf(fragment.sourceText.getText() + "|" + fragment.destText.getText(), period);
        this.chartData = chartData;
    }

    @Override
    public void run() {
        Prefs.preferences.edit().putString(key, today() + chartData).commit();
    }

    /** The answer kept today for the pair and period, or null. */
    public static String kept(String pair, int period) {
        String value = Prefs.preferences.getString(keyOf(pair, period), "");
        return value.startsWith(today()) ? value.substring(8) : null;
    }

    private static String keyOf(String pair, int period) {
        return "history|" + pair + "|" + period;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }
}
