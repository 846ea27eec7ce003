package app.text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stand-in for the renamed Kotlin charset constants; hands on to kotlin-stdlib. */
public final class TextCharsets {

    public static final Charset UTF_8 = Charsets.UTF_8;

    private TextCharsets() {
    }
}
