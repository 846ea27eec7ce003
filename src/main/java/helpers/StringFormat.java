package helpers;

/** String building helpers. */
public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatIndex(String prefix, int index) {
        return prefix + index;
    }
}
