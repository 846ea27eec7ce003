package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for the renamed Kotlin list helpers; hands on to kotlin-stdlib. */
public final class CollectionsKt2 {

    private CollectionsKt2() {
    }

    public static <T> T removeLast(List<T> list) {
        return CollectionsKt.removeLast(list);
    }
}
