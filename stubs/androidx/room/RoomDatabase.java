package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Stand-in for Room's database (an Android archive): the SQLite database and its lock. */
public class RoomDatabase {
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    final SQLiteDatabase db;
    final SupportSQLiteOpenHelper openHelper = new SupportSQLiteOpenHelper() {
        final SupportSQLiteDatabase database = new SupportSQLiteDatabase() {
            @Override
            public Cursor query(String sql) {
                return db.rawQuery(sql, null);
            }

            @Override
            public boolean inTransaction() {
                return db.inTransaction();
            }

            @Override
            public void beginTransactionNonExclusive() {
                db.beginTransactionNonExclusive();
            }

            @Override
            public void setTransactionSuccessful() {
                db.setTransactionSuccessful();
            }

            @Override
            public void endTransaction() {
                db.endTransaction();
            }
        };

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return database;
        }
    };

    public RoomDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** The open helper. */
    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    /**
     * Unlike Room, which checks that it is not on the main thread and queries through the open
     * helper's database, this stub runs the SQL directly on db with no bound arguments.
     */
    public Cursor query(SimpleSQLiteQuery query) {
        return db.rawQuery(query.getSql(), null);
    }
}
