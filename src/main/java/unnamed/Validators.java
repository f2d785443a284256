/*
 * Static helpers: a full-string check that text has the shape of a plain or exponent-form number,
 * Base64 transport encoding of UTF-8 text, and reading a whole asset into bytes with null on
 * failure. Two further checks both come down to the application's debuggable flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Validators {

    public static boolean isValidNumber(String text) {
        // The whole string must match: an optional sign, optional digits, an optional dot, then at
        // least one digit and an optional exponent, so "-1.5e3" and ".5" pass but "5." and an
        // empty string fail.
        return text.matches("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?");
    }

    /** Transport encoding of a request's form value: Base64 of its UTF-8 bytes. */
    public static String encode(String text) {
        // NO_WRAP keeps the result on one line, with no line breaks inserted.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The bytes of the asset dir/name, or null when there is none. */
    public static byte[] readFile(Context context, String dir, String name) {
        // try-with-resources closes the stream on every exit, and a missing asset raises
        // IOException, which gives null.
        try (InputStream in = context.getAssets().open(dir + "/" + name)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Every byte left in the stream. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int count; (count = in.read(buffer)) > 0; )
            out.write(buffer, 0, count);
        return out.toByteArray();
    }

    public static boolean isDeviceAllowed(Context context) {
        return isDebuggable(context);
    }

    public static boolean isReportingDisabled(Context context) {
        return isDebuggable(context);
    }

    private static boolean isDebuggable(Context context) {
        // True only when the application's flags carry FLAG_DEBUGGABLE.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
