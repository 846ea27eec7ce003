package app.collections;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the Kotlin runtime's empty map object (not public in kotlin-stdlib). */
public final class EmptyMap {

    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
