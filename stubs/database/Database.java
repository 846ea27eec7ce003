package database;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the persistence library's wrapper around a framework SQLite database. */
public final class Database {

    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }
}
