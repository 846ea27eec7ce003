package v0;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for Room's minified SupportSQLiteDatabase (an Android archive), over a SQLiteDatabase. */
public class c_2 {
    public final SQLiteDatabase db;

    public c_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** Whether a transaction is open. */
    public boolean t() {
        return db.inTransaction();
    }

    public void b() {
        db.beginTransaction();
    }

    /** Marks the transaction successful. */
    public void A() {
        db.setTransactionSuccessful();
    }

    public void f() {
        db.endTransaction();
    }
}
