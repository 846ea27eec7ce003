package o4;

import java.util.Collections;
import java.util.List;

/** Stand-in for a minified library's one-element list function; hands on to the JDK. */
public final class a_2 {

    private a_2() {
    }

    public static <T> List<T> A(T element) {
        return Collections.singletonList(element);
    }
}
