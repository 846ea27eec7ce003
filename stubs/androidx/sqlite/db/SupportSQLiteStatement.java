package androidx.sqlite.db;

/** Stand-in for the AndroidX SQLite statement interface (an Android archive). */
public interface SupportSQLiteStatement {
    /** Runs the update or delete; the count of changed rows. */
    int executeUpdateDelete();
}
