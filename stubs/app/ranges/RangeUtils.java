package app.ranges;

import android.content.pm.ProviderInfo;

import kotlin.internal.ProgressionUtilKt;

/**
 * Stand-in under one renamed name: the emoji library's loader callback (hears how loading the
 * emoji metadata ended) and Kotlin's progression and null-merge helpers, handed on to kotlin-stdlib.
 */
public abstract class RangeUtils {

    /** provider: the content provider that serves the emoji font. */
    public abstract void onLoaded(ProviderInfo provider);

    public abstract void onFailed(Throwable error);

    /** The new value, else the previous one. */
    public static Integer mergeValue(Integer value, Integer previous) {
        return value != null ? value : previous;
    }

    /** The last element of the progression from start to end by step. */
    public static int progressionLast(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
