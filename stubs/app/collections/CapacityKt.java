package app.collections;

import kotlin.collections.MapsKt;

/** Stand-in for the renamed Kotlin map-capacity helper; hands on to kotlin-stdlib. */
public final class CapacityKt {

    private CapacityKt() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
