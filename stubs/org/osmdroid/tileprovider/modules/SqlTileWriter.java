package org.osmdroid.tileprovider.modules;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for osmdroid's SQLite tile writer: the tile cache database, one `tiles` table in file
 * db_file.
 */
public class SqlTileWriter {
    /**
     * Temp-folder path here; osmdroid takes it from its configuration.
     */
    public static final File db_file = new File(System.getProperty("java.io.tmpdir"), "osmdroid/cache.db");
    private static SQLiteDatabase database;

    public SqlTileWriter() {
        getDb();
    }

    /** The open database, or null when it cannot be opened. */
    public static synchronized SQLiteDatabase getDb() {
        if (database == null || !database.isOpen()) {
            try {
                db_file.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(db_file, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS tiles (key INTEGER, provider TEXT, tile BLOB, expires INTEGER, PRIMARY KEY (key, provider))");
            } catch (Exception e) {
                catchException(e);
                database = null;
            }
        }
        return database;
    }

    public static void catchException(Exception e) {
        Log.w("OsmDroid", "Tile cache database error", e);
    }
}
