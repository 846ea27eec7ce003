package app.workspec;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Stand-in for the renamed Kotlin reader helpers; hands on to kotlin-stdlib. */
public final class ReaderUtils {

    private ReaderUtils() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
