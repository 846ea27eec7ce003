package G2;

import kotlin.text.StringsKt;

/** Stand-in for the minified Kotlin runtime's string functions; hands on to kotlin-stdlib. */
public final class o_2 {

    private o_2() {
    }

    /** Whether the two strings are equal, ignoring case; two nulls are equal. */
    public static boolean a0(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    /** Whether {@code s} starts with {@code prefix}. */
    public static boolean e0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
