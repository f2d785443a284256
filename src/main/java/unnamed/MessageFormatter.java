/*
 * Concatenates prefix and value; a null value appears as "null".
 */
package unnamed;

public final class MessageFormatter {

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
