package m2;

import java.util.List;

/** Stand-in for the minified Kotlin runtime's collection functions; hands on to kotlin-stdlib. */
public final class CollectionsKt {

    private CollectionsKt() {
    }

    /** The distinct elements, in first-seen order. */
    public static List R(Iterable iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }

    /** A mutable copy. */
    public static List f0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toMutableList(iterable);
    }
}
