package v0;

import android.database.Cursor;

/** Stand-in for the minified AndroidX SQLite database interface. */
public interface c_2 {
    /** Runs a query. */
    Cursor y(String sql);

    /** Whether a transaction is open. */
    boolean t();

    /** Begins a transaction. */
    void b();

    /** Marks the transaction successful. */
    void A();

    /** Ends the transaction. */
    void f();
}
