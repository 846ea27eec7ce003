package m2;

import java.util.Collections;
import java.util.Set;

/** Stand-in for the Kotlin runtime's minified empty set. */
public final class s_2 {
    public static final Set<Object> b = Collections.emptySet();

    private s_2() {
    }
}
