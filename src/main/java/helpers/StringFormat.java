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
        return base + (end - start) * fraction;
    }

    /** {@code prefix + value + suffix}. */
    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatIndex(String prefix, int index) {
        return prefix + index;
    }
}
