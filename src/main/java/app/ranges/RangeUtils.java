package app.ranges;

import android.content.pm.ProviderInfo;

import kotlin.internal.ProgressionUtilKt;

/**
 * Hears how loading the emoji metadata ended; also holds the renamed Kotlin progression helper
 * (hands on to kotlin-stdlib).
 */
public abstract class RangeUtils {

    /** provider: the content provider that serves the emoji font. */
    public abstract void onLoaded(ProviderInfo provider);

    public abstract void onFailed(Throwable error);

    /** The last element of the progression from start to end by step. */
    public static int progressionLast(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
