package z2;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the minified Kotlin null checks (name first, then value); hands on to kotlin-stdlib. */
public final class i_2 {

    private i_2() {
    }

    /** Checks a non-null parameter. */
    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Checks a non-null platform expression value. */
    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
