package androidx.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Stand-in for Room's invalidation tracker (an Android archive): the modification log table, the
 * pending refresh flag and the observers.
 */
public class InvalidationTracker {
    public final RoomDatabase database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /** Resets the log once read. */
    public SupportSQLiteStatement cleanupStatement;
    public final ArrayList<Map.Entry<Object, ObserverWrapper>> observerMap = new ArrayList<>();

    public InvalidationTracker(RoomDatabase database) {
        this.database = database;
        SQLiteDatabase db = database.db;
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")::executeUpdateDelete;
    }

    /** Whether the database is open, so the log can be read. */
    public boolean ensureInitialization() {
        // Room also opens the database and fails until its tracker is set up; here only openness
        // counts.
        return database.db.isOpen();
    }

    /** An observer with its tables: tells the observer of its tables. */
    public static final class ObserverWrapper {
        final int[] tableIds;
        final String[] tableNames;
        final Consumer<Set<String>> observer;

        public ObserverWrapper(int[] tableIds, String[] tableNames, Consumer<Set<String>> observer) {
            this.tableIds = tableIds;
            this.tableNames = tableNames;
            this.observer = observer;
        }

        /** Tells the observer which of its tables are among the invalidated ones. */
        public void notifyByTableInvalidStatus(Set invalidatedTableIds) {
            Set<String> names = new LinkedHashSet<>();
            for (int i = 0; i < tableIds.length; i++) {
                if (invalidatedTableIds.contains(tableIds[i])) {
                    names.add(tableNames[i]);
                }
            }
            if (!names.isEmpty()) {
                observer.accept(names);
            }
        }
    }
}
