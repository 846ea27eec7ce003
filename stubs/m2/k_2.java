package m2;

import kotlin.collections.CollectionsKt;

/** Stand-in for the minified Kotlin runtime's collection sizing; hands on to kotlin-stdlib. */
public final class k_2 {

    private k_2() {
    }

    /** The size of a collection, else 10: the capacity for a list made from it. */
    public static int M(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
