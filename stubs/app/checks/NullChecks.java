package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the renamed Kotlin null checks (name first, then value); hands on to kotlin-stdlib. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
