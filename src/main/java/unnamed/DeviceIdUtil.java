package unnamed;

public final class DeviceIdUtil {

    /** Appends the value's length modulo the given number. */
    public static void appendPart(String value, int modulo, StringBuilder builder) {
        builder.append(value.length() % modulo);
    }
}
