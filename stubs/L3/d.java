package L3;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Stand-in for the Kotlin runtime's minified close helper; hands on to kotlin-stdlib. */
public final class d {
    private d() {
    }

    /** Closes, adding a close failure to the cause that is already propagating. */
    public static void f(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
