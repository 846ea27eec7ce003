package m2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for the minified Kotlin runtime's empty list; hands on to kotlin-stdlib. */
public final class q_2 {

    public static final List b = CollectionsKt.emptyList();

    private q_2() {
    }
}
