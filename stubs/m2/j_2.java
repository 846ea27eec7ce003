package m2;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Stand-in for the minified Kotlin runtime's listOf(vararg); hands on to kotlin-stdlib. */
public final class j_2 {

    private j_2() {
    }

    public static <T> List<T> J(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
