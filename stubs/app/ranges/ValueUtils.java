package app.ranges;

import android.graphics.drawable.Drawable;

import kotlin.ranges.IntRange;

/** Stand-in for small minified library helpers: int-in-range checks and the compat library's drawable wrap. */
public final class ValueUtils {

    private ValueUtils() {
    }

    /** The value when it lies in the range, else null. */
    public static Integer toIntIfInRange(int value, IntRange range) {
        return range.contains(value) ? value : null;
    }

    public static Integer toIntIfInRangeOrNull(int value, IntRange range) {
        return toIntIfInRange(value, range);
    }

    /** From API 23 a drawable takes tints itself, so it is its own wrapper. */
    public static Drawable wrapDrawable(Drawable drawable) {
        return drawable;
    }
}
