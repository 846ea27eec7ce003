/*
 * Checks the measurement database helper behind the measurement store: schema creation on first
 * open, the stats row kept up to date by triggers, the view of measurements not yet uploaded, and
 * stepwise upgrades that log each script and stop at the first failing one. Small helpers insert a
 * measurement, read a single text value, and count log lines by prefix.
 */
package app.measurements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

import net.t0stbrot.soft.towercollector.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import storage.MeasurementStore;

@RunWith(RobolectricTestRunner.class)
public class MeasurementDatabaseHelperTest {

    @Test
    public void storeOpensDatabaseAndOnCreateBuildsSchema() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The store's helper is cast to the concrete class to reach its application field.
        MeasurementDatabaseHelper helper = (MeasurementDatabaseHelper) MeasurementStore.getInstance(app).helper;
        assertSame(app, helper.application);
        // a schema statement that fails on a left-over file leaves the file in place
        File file = app.getDatabasePath("measurements.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(file, null);
        stale.execSQL("CREATE TABLE IX_measurements_measured_at (x)");
        assertThrows(SQLiteException.class, helper::getWritableDatabase);
        assertTrue(file.exists());
        // Once the clashing table is gone, the same helper opens normally, runs onCreate and
        // reports version 17.
        stale.execSQL("DROP TABLE IX_measurements_measured_at");
        stale.close();
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(17, db.getVersion());
        assertEquals("measurements.db", new File(db.getPath()).getName());
        // A fresh schema holds a single stats row with both totals at zero, so the concatenation
        // reads '1 0 0'.
        assertEquals("1 0 0", text(db, "SELECT count(*) || ' ' || sum(total_measurements) || ' ' || sum(total_discovered_cells) FROM stats"));

        // One row is not uploaded (null) and one is uploaded at 5, so only the first should appear
        // in the pending view.
        insertMeasurement(db, null);
        insertMeasurement(db, 5L);
        for (int cid : new int[]{1, 2, 2}) {
            db.execSQL("INSERT INTO cells (mcc, mnc, lac, cid, net_type, discovered_at) VALUES (260, 1, 7, ?, 1, 0)", new Object[]{cid});
        }
        for (int i = 0; i < 3; i++) {
            // This INSERT has no column list, so the value count must equal the table's columns: a
            // null id, two ones and 24 zeros.
            db.execSQL("INSERT INTO cell_signals VALUES (NULL, 1, 1" + ", 0".repeat(24) + ")");
        }
        // the duplicate cell is ignored; every signal row counts
        assertEquals("3 2", text(db, "SELECT total_measurements || ' ' || total_discovered_cells FROM stats"));
        // group_concat returns '1', the row id of the first insert, whose upload time is null.
        assertEquals("1", text(db, "SELECT group_concat(row_id) FROM not_uploaded_measurements"));
    }

    @Test
    public void upgradeKeepsCurrentSchemaAndStopsAtFirstFailingStep() {
        MeasurementDatabaseHelper helper = new MeasurementDatabaseHelper(RuntimeEnvironment.getApplication(), null, null, 17);
        SQLiteDatabase db = helper.getWritableDatabase();
        insertMeasurement(db, null);
        // Rerunning every step from 1 to 17 on a current schema executes 16 scripts and keeps the
        // existing measurement. Each script has to tolerate objects that already exist.
        helper.onUpgrade(db, 1, 17);
        assertEquals(16, countLogs("upgrade(): Executing"));
        assertEquals("1", text(db, "SELECT count(*) FROM not_uploaded_measurements"));

        ShadowLog.clear();
        db.execSQL("DROP TRIGGER update_cells_stats");
        // Without this trigger, the upgrade run from version 14 fails at its first script. Only
        // one 'Executing' line and one 'Upgrade script' line are logged, and the exception reaches
        // the caller.
        assertThrows(SQLiteException.class, () -> helper.onUpgrade(db, 14, 17));
        assertEquals(1, countLogs("upgrade(): Executing"));
        assertEquals(1, countLogs("upgrade(): Upgrade script"));
    }

    private static void insertMeasurement(SQLiteDatabase db, Long uploadedAt) {
        db.execSQL("INSERT INTO measurements (location_hashcode, lat, lon, accuracy, speed, bearing, altitude, measured_at, uploaded_to_ocid_at)"
                + " VALUES ('h', 0, 0, 0, 0, 0, 0, 0, ?)", new Object[]{uploadedAt});
    }

    /**
     * Reads column 0 of the first row as a string. The query must return at least one row, and
     * try-with-resources closes the cursor.
     */
    private static String text(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * Counts log entries of any tag whose message starts with the prefix. ShadowLog keeps entries
     * until cleared, which is why the upgrade test clears before its second part.
     */
    private static long countLogs(String prefix) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.startsWith(prefix)).count();
    }
}
