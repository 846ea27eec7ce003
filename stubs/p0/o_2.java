package p0;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for Room's minified invalidation tracker (an Android archive): the modification log
 * table, the pending refresh flag and the observers.
 */
public class o_2 {
    public final RoomDatabase a;
    public final AtomicBoolean f = new AtomicBoolean(false);
    /** Resets the log once read. */
    public v0.j_2 h;
    public final ArrayList<Map.Entry<Object, m_2>> k = new ArrayList<>();

    public o_2(RoomDatabase database) {
        this.a = database;
        SQLiteDatabase db = database.db;
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        h = new v0.j_2(db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1"));
    }

    /** Whether the database is open, so the log can be read. */
    public boolean b() {
        return a.db.isOpen();
    }
}
