package androidx.work.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.query.QueryStatement;
import app.workspec.WorkSpecDao;

/** Stand-in for the work scheduler's database: a real SQLite file in the no-backup folder with its workspec table. */
public class WorkDatabase {

    public final SQLiteDatabase db;

    public WorkDatabase(Context context) {
        db = SQLiteDatabase.openOrCreateDatabase(new File(context.getNoBackupFilesDir(), "androidx.work.workdb"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS workspec (id TEXT PRIMARY KEY NOT NULL, state INTEGER NOT NULL, content_uri_triggers BLOB)");
    }

    public WorkSpecDao workSpecDao() {
        return new WorkSpecDao(this);
    }

    /** Suspending (coroutine) transactions don't exist in the stand-in. */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(QueryStatement statement) {
        return db.rawQuery(statement.sql, statement.args);
    }

    public void beginTransaction() {
        // Room refuses main-thread transactions; this stub doesn't check.
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
