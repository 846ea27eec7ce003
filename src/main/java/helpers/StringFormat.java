package helpers;

/**
 * Small shared helpers that the compiled code calls out of line.
 */
public final class StringFormat {

    private StringFormat() {
    }

    /** Takes a value and does nothing with it. */
    public static void consume(Object value) {
    }

    /** {@code base + (end - start) * fraction}: with base equal to start, the blend from start to end. */
    public static float lerp(float end, float start, float fraction, float base) {
        // With base equal to start: lerp(10, 0, 0.25, 0) = 0 + 10 * 0.25 = 2.5.
        return base + (end - start) * fraction;
    }

    /** {@code prefix + value + suffix}. */
    public static String enclose(String prefix, String value, String suffix) {
        // Null arguments print as "null", as Java string concatenation does.
        return prefix + value + suffix;
    }

    /** A builder that starts with the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String format(String prefix, Object value, String suffix) {
        // value goes through String.valueOf, so a null value becomes "null".
        return prefix + value + suffix;
    }

    public static String formatIndex(String prefix, int index) {
        return prefix + index;
    }
}
