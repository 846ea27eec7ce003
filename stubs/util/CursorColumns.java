package util;

import android.database.Cursor;

/** Stand-in for the persistence library's cursor helpers; hands on to Cursor. */
public final class CursorColumns {

    private CursorColumns() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
