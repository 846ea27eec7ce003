package app.compat;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Stand-in for the renamed Kotlin close-with-cause helper; hands on to kotlin-stdlib. */
public final class Closeables {

    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
