package p0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Stand-in for Room's minified database (an Android archive): the SQLite database and its lock. */
public class RoomDatabase {
    public final ReentrantReadWriteLock i = new ReentrantReadWriteLock();
    final SQLiteDatabase db;
    final Helper helper = new Helper();

    public RoomDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** The open helper. */
    public Helper h() {
        return helper;
    }

    public Cursor m(M2.w_2 query) {
        return db.rawQuery(query.a, null);
    }

    public final class Helper {
        final v0.c_2 database = new v0.c_2() {
            @Override
            public Cursor y(String sql) {
                return db.rawQuery(sql, null);
            }

            @Override
            public boolean t() {
                return db.inTransaction();
            }

            @Override
            public void b() {
                db.beginTransaction();
            }

            @Override
            public void A() {
                db.setTransactionSuccessful();
            }

            @Override
            public void f() {
                db.endTransaction();
            }
        };

        /** The writable database. */
        public v0.c_2 s() {
            return database;
        }
    }
}
