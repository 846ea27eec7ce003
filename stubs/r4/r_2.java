package r4;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the map library's minified SQLite tile writer: the tile cache database, one
 * `tiles` table in file d.
 */
public class r_2 {
    public static final File d = new File(System.getProperty("java.io.tmpdir"), "osmdroid/cache.db");
    private static SQLiteDatabase database;

    public r_2() {
        b();
    }

    /** The open database, or null when it cannot be opened. */
    public static synchronized SQLiteDatabase b() {
        if (database == null || !database.isOpen()) {
            try {
                d.getParentFile().mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(d, null);
                database.execSQL("CREATE TABLE IF NOT EXISTS tiles (key INTEGER, provider TEXT, tile BLOB, expires INTEGER, PRIMARY KEY (key, provider))");
            } catch (Exception e) {
                a(e);
                database = null;
            }
        }
        return database;
    }

    public static void a(Exception e) {
        Log.w("OsmDroid", "Tile cache database error", e);
    }
}
