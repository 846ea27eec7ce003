package kotlinsupport;

/**
 * Stand-in for the Kotlin runtime's null checks as the decompiled code calls them: the name or
 * expression text comes first, the value second (the reverse of kotlin.jvm.internal.Intrinsics,
 * which does the work where the order allows).
 */
public class Intrinsics {

    protected Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
