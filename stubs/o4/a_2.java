package o4;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a minified library class that holds two things: a one-element list function
 * (hands on to the JDK) and the map library's configuration of the tile cache limits.
 */
public final class a_2 {
    private static a_2 instance;

    /** Debug logging. */
    public boolean b;
    /** Cache size above which the cleanup runs, in bytes. */
    public long n = 600L * 1024 * 1024;
    /** Cache size the cleanup frees down to, in bytes. */
    public long o = 500L * 1024 * 1024;
    /** Tiles per cleanup batch. */
    public int z = 20;
    /** Pause between cleanup batches, in milliseconds. */
    public long A = 500L;

    private a_2() {
    }

    public static <T> List<T> A(T element) {
        return Collections.singletonList(element);
    }

    /** The configuration. */
    public static synchronized a_2 s() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
