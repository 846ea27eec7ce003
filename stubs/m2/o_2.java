package m2;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Stand-in for the minified Kotlin runtime's addAll; hands on to kotlin-stdlib. */
public final class o_2 {

    private o_2() {
    }

    public static boolean O(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
