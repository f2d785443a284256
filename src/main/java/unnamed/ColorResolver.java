/*
 * Looks up a color resource's value through the given context.
 */
package unnamed;

import android.content.Context;

public final class ColorResolver {

    public static int resolve(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
