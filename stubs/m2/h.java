package m2;

import kotlin.collections.ArraysKt;

/** Stand-in for the minified Kotlin runtime's array functions; hands on to kotlin-stdlib. */
public final class h {

    private h() {
    }

    /** Whether the array holds the element. */
    public static <T> boolean N(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
