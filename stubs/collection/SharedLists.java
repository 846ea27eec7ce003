package collection;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in for the Kotlin runtime's shared empty list; hands on to kotlin-stdlib. */
public final class SharedLists {

    public static final List DEFAULT = CollectionsKt.emptyList();

    private SharedLists() {
    }
}
