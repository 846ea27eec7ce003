package androidx.sqlite.db;

import android.database.Cursor;

/** Stand-in for the AndroidX SQLite database interface (an Android archive). */
public interface SupportSQLiteDatabase {
    /** Runs a query. */
    Cursor query(String sql);

    /** Whether a transaction is open. */
    boolean inTransaction();

    /** Begins a transaction. */
    void beginTransactionNonExclusive();

    /** Marks the transaction successful. */
    void setTransactionSuccessful();

    /** Ends the transaction. */
    void endTransaction();
}
