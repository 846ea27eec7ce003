package kotlinsupport;

/**
 * Stand-in for the Kotlin runtime's null checks as the decompiled code calls them (name or
 * expression first, then the value), under plain and minified names; hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** The minified names: e, d, a and b. */
    public static void e(String name, Object value) {
        checkNotNullParameter(name, value);
    }

    public static void d(String expression, Object value) {
        checkNotNullExpressionValue(expression, value);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void b(Object value) {
        checkNotNull(value);
    }
}
