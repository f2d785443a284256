package unnamed;

import java.util.Locale;

public final class TextMatcher {

    /** Whether the value holds the word, ignoring case. */
    public static boolean matches(String value, String word) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }
}
