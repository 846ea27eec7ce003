package android.support.v4.media.session;

import kotlin.ranges.RangesKt;

/** Stand-in for a minified library helper class: f clamps a value into [min, max]. */
public final class h {

    private h() {
    }

    public static float f(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
