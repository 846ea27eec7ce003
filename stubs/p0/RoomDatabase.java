package p0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Stand-in for Room's minified database (an Android archive): the SQLite database and its lock. */
public class RoomDatabase {
    public final ReentrantReadWriteLock i = new ReentrantReadWriteLock();
    final Helper helper;

    public RoomDatabase(SQLiteDatabase db) {
        this.helper = new Helper(new v0.c_2(db));
    }

    /** The open helper. */
    public Helper h() {
        return helper;
    }

    public Cursor m(M2.w_2 query) {
        return helper.database.db.rawQuery(query.a, null);
    }

    public static final class Helper {
        final v0.c_2 database;

        Helper(v0.c_2 database) {
            this.database = database;
        }

        /** The writable database. */
        public v0.c_2 s() {
            return database;
        }
    }
}
