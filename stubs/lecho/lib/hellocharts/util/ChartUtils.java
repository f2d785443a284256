// Stand-in for the chart library's ChartUtils: darkenColor(colour) gives a darker shade of it.
package lecho.lib.hellocharts.util;

import android.graphics.Color;

public final class ChartUtils {
    public static int darkenColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 7 / 10, Color.green(color) * 7 / 10, Color.blue(color) * 7 / 10);
    }
}
