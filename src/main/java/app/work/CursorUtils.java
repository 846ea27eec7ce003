package app.work;

import java.util.Objects;

public final class CursorUtils {

    private CursorUtils() {
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNullParameter(String message, Object value) {
        Objects.requireNonNull(value, message);
    }
}
