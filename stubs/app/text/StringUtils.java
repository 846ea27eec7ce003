package app.text;

import kotlin.text.StringsKt;

/** Stand-in for the renamed Kotlin text helpers; hands on to kotlin-stdlib. */
public final class StringUtils {

    private StringUtils() {
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
