// Stand-in for the chart library's colour helper: a(colour) gives a darker shade of it.
package unnamed;

import android.graphics.Color;

public final class y4 {
    public static int a(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 7 / 10, Color.green(color) * 7 / 10, Color.blue(color) * 7 / 10);
    }
}
