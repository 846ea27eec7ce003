package app.ranges;

import kotlin.internal.ProgressionUtilKt;

/** Stand-in for the renamed Kotlin progression helpers; hands on to kotlin-stdlib. */
public final class RangeUtils {

    private RangeUtils() {
    }

    /** The last element of the progression from start to end by step. */
    public static int progressionLast(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
