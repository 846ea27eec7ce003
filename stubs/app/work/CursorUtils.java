package app.work;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import java.lang.reflect.Field;
import java.util.Objects;

import app.query.QueryStatement;

/**
 * Stand-in for the persistence library's query helper, a reflective int-field reader and a
 * null check.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNullParameter(String message, Object value) {
        Objects.requireNonNull(value, message);
    }

    public static Cursor query(WorkDatabase database, QueryStatement statement, boolean maybeCopy) {
        // maybeCopy is ignored; Room may copy a windowed cursor into memory.
        return database.query(statement);
    }

    /** The int field of that name on the object's class or a superclass; null when there is none. */
    public static Integer readIntField(String name, Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(target);
                return value instanceof Integer ? (Integer) value : null;
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
