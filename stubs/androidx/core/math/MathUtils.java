package androidx.core.math;

import kotlin.ranges.RangesKt;

/** Stand-in for AndroidX core's MathUtils (an Android archive): clamp puts a value into [min, max]. */
public final class MathUtils {

    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        // Throws when min > max; AndroidX's does not.
        return RangesKt.coerceIn(value, min, max);
    }
}
