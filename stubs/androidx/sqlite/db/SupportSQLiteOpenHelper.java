package androidx.sqlite.db;

/** Stand-in for the AndroidX SQLite open helper (an Android archive). */
public interface SupportSQLiteOpenHelper {
    /** The writable database. */
    SupportSQLiteDatabase getWritableDatabase();
}
