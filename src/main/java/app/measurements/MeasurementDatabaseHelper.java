/*
 * Creates and migrates the SQLite schema for stored measurements. onCreate lists SchemaStep ids in
 * a fixed order, and executeScripts turns each id into a group of statements that drop and
 * recreate one object. onUpgrade picks UpgradeScript ids from the old version alone and applies
 * them in list order. The counters in the stats table are kept by insert triggers on cells and
 * cell_signals, not by Java code.
 */
package app.measurements;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.upgrade.UpgradeScript;

import java.util.ArrayList;
import java.util.Iterator;

import net.t0stbrot.soft.towercollector.MyApplication;

import timber.log.Timber;

public final class MeasurementDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Joins two simple class names, giving "MeasurementStore.MeasurementDatabaseHelper".
     */
    public static final String LOG_TAG =
            storage.MeasurementStore.class.getSimpleName() + "." + MeasurementDatabaseHelper.class.getSimpleName();

    public MyApplication application;

    public MeasurementDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, dbName, factory, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Timber.tag(LOG_TAG).i("onCreate(): Creating db structure");

        ArrayList<SchemaStep> schemaSteps = new ArrayList();
        // Steps run in list order: stats (id 4, through the default branch), measurements, cells,
        // cell_signals, then the view. Stats is built and seeded first so its single row exists
        // when the triggers update it, and each later object follows the tables it refers to.
        schemaSteps.add(new SchemaStep(4));
        schemaSteps.add(new SchemaStep(2));
        schemaSteps.add(new SchemaStep(1));
        schemaSteps.add(new SchemaStep(0));
        schemaSteps.add(new SchemaStep(3));

        // Every group starts with DROP ... IF EXISTS, so running the list again over a partly
        // built schema recreates each object on the open connection. A second failure is not
        // caught.
        try {
            executeScripts(db, schemaSteps);
        } catch (SQLiteException e) {
            Timber.tag(LOG_TAG).w("Failed to create schema, retrying");
            executeScripts(db, schemaSteps);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Timber.tag(LOG_TAG).d("onUpgrade(): Upgrading db from version %s to %s", oldVersion, newVersion);
        ArrayList<UpgradeScript> upgradeScripts = new ArrayList();
        // Each threshold adds one script, so the list holds every step from the old version
        // onward; e.g. oldVersion 15 adds only UpgradeScript(6) and UpgradeScript(7), while
        // oldVersion 1 adds all sixteen.
        if (oldVersion < 2) {
            upgradeScripts.add(new UpgradeScript(8));
        }

        if (oldVersion < 3) {
            upgradeScripts.add(new UpgradeScript(9));
        }

        if (oldVersion < 4) {
            upgradeScripts.add(new UpgradeScript(10));
        }

        if (oldVersion < 5) {
            upgradeScripts.add(new UpgradeScript(11));
        }

        if (oldVersion < 6) {
            upgradeScripts.add(new UpgradeScript(12));
        }

        if (oldVersion < 7) {
            upgradeScripts.add(new UpgradeScript(13));
        }

        if (oldVersion < 8) {
            upgradeScripts.add(new UpgradeScript(14));
        }

        if (oldVersion < 9) {
            upgradeScripts.add(new UpgradeScript(15));
        }

        if (oldVersion < 10) {
            upgradeScripts.add(new UpgradeScript(0));
        }

        if (oldVersion < 11) {
            upgradeScripts.add(new UpgradeScript(1));
        }

        if (oldVersion < 12) {
            upgradeScripts.add(new UpgradeScript(2));
        }

        if (oldVersion < 13) {
            upgradeScripts.add(new UpgradeScript(3));
        }

        if (oldVersion < 14) {
            upgradeScripts.add(new UpgradeScript(4));
        }

        if (oldVersion < 15) {
            upgradeScripts.add(new UpgradeScript(5));
        }

        if (oldVersion < 16) {
            upgradeScripts.add(new UpgradeScript(6));
        }

        if (oldVersion < 17) {
            upgradeScripts.add(new UpgradeScript(7));
        }

        // Scripts run in the order they were added, which is not the order of their ids.
        Iterator<UpgradeScript> iterator = upgradeScripts.iterator();

        while (iterator.hasNext()) {
            UpgradeScript upgradeScript = iterator.next();

            try {
                Timber.d("upgrade(): Executing upgrade script %s", upgradeScript.getClass().getSimpleName());
                upgradeScript.apply(db);
            } catch (RuntimeException e) {
                Timber.e(e, "upgrade(): Upgrade script %s failed", upgradeScript.getClass().getSimpleName());
                // Rethrowing lets the failure leave onUpgrade; SQLiteOpenHelper runs it inside a
                // transaction, so partial changes roll back and the stored version stays at
                // oldVersion.
                throw e;
            }
        }
    }

    /**
     * Ids 0 to 3 match directly, and 4 or any other value falls to the default stats group. A
     * failing statement throws SQLiteException and stops the remaining steps.
     */
    public static void executeScripts(SQLiteDatabase db, ArrayList<SchemaStep> steps) {
        Iterator data = steps.iterator();

        while(data.hasNext()) {
            String[] statements;
            switch (((SchemaStep)data.next()).scriptId) {
                case 0:
                    // Each signal row points to a measurement and a cell, and the trigger adds one
                    // to stats.total_measurements per row inserted, so one measurement with three
                    // cell signals counts three.
                    statements = new String[]{"DROP TABLE IF EXISTS cell_signals",

                        "CREATE TABLE cell_signals (row_id INTEGER PRIMARY KEY NOT NULL, measurement_id INTEGER NOT NULL, cell_id INTEGER NOT NULL, psc INTEGER NOT NULL, neighboring INTEGER NOT NULL, ta INTEGER NOT NULL, asu INTEGER NOT NULL, " +
                                "dbm INTEGER NOT NULL, rsrp INTEGER NOT NULL, rsrq INTEGER NOT NULL, rssi INTEGER NOT NULL, rssnr INTEGER NOT NULL, cqi INTEGER NOT NULL, rscp INTEGER NOT NULL," +
                                " csi_rsrp INTEGER NOT NULL, csi_rsrq INTEGER NOT NULL, csi_sinr INTEGER NOT NULL, ss_rsrp INTEGER NOT NULL, ss_rsrq INTEGER NOT NULL, " +
                                "ss_sinr INTEGER NOT NULL, cdma_dbm INTEGER NOT NULL, cdma_ecio INTEGER NOT NULL, evdo_dbm INTEGER NOT NULL, evdo_ecio INTEGER NOT NULL, " +
                                "evdo_snr INTEGER NOT NULL, ec_no INTEGER NOT NULL, arfcn INTEGER NOT NULL, FOREIGN KEY(measurement_id) REFERENCES measurements(row_id)," +
                                "FOREIGN KEY(cell_id) REFERENCES cells(row_id))",

                        "CREATE INDEX 'IX_cell_signals_measurement_id' ON cell_signals (measurement_id DESC)",

                        "CREATE INDEX 'IX_cell_signals_cell_id' ON cell_signals (cell_id DESC)",


                        "CREATE TRIGGER 'update_cell_signals_stats' AFTER INSERT ON cell_signals BEGIN" +"    UPDATE stats SET total_measurements  = total_measurements + 1; END"};
                    break;

                case 1:
                    // ON CONFLICT IGNORE skips a cell whose cid, lac, mnc, mcc and net_type
                    // already exist; no row is inserted, so the trigger does not fire and
                    // total_discovered_cells counts each distinct cell once.
                    statements = new String[]{"DROP TABLE IF EXISTS cells",
                                    "CREATE TABLE cells (row_id INTEGER PRIMARY KEY NOT NULL, mcc INTEGER NOT NULL, mnc INTEGER NOT NULL, lac INTEGER NOT NULL, cid INTEGER NOT NULL, " +
                                    "net_type INTEGER NOT NULL, discovered_at INTEGER NOT NULL, UNIQUE (cid, lac, mnc, mcc, net_type) ON CONFLICT IGNORE)",

                            "CREATE TRIGGER 'update_cells_stats' AFTER INSERT ON cells BEGIN"+ "    UPDATE stats SET total_discovered_cells  = total_discovered_cells + 1; END"};
                    break;

                case 2:
                    // Both upload timestamps default to NULL, and each has its own ascending
                    // index, next to the descending index on measured_at.
                    statements = new String[]{"DROP TABLE IF EXISTS measurements",

                    "CREATE TABLE measurements (row_id INTEGER PRIMARY KEY NOT NULL, location_hashcode CHARACTER(40) NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL," +
                            " accuracy REAL NOT NULL, speed REAL NOT NULL, bearing REAL NOT NULL, altitude REAL NOT NULL, measured_at INTEGER NOT NULL," +
                            " uploaded_to_ocid_at INTEGER DEFAULT NULL, uploaded_to_mls_at INTEGER DEFAULT NULL)",

                    "CREATE INDEX 'IX_measurements_measured_at' ON measurements (measured_at DESC)",


                    "CREATE INDEX 'IX_measurements_uploaded_to_ocid_at' ON measurements (uploaded_to_ocid_at ASC)",

                    "CREATE INDEX 'IX_measurements_uploaded_to_mls_at' ON measurements (uploaded_to_mls_at ASC)"};
                    break;

                case 3:
                    // The view keeps only measurements whose two upload timestamps are both NULL;
                    // a row with either one set drops out.
                    statements = new String[]{"DROP VIEW IF EXISTS not_uploaded_measurements",

                            "CREATE VIEW not_uploaded_measurements AS SELECT * FROM measurements WHERE uploaded_to_ocid_at IS NULL AND uploaded_to_mls_at IS NULL"};
                    break;

                default:
                    // Seeds the single stats row with zero counters and total_since as the current
                    // time in milliseconds, since strftime('%s') yields Unix seconds.
                    statements = new String[]{
                    "DROP TABLE IF EXISTS stats",

                    "CREATE TABLE stats (row_id INTEGER PRIMARY KEY NOT NULL, total_measurements INTEGER NOT NULL, total_discovered_cells INTEGER NOT NULL, total_since INTEGER NOT NULL)",

                    "INSERT INTO stats (total_measurements, total_discovered_cells, total_since) VALUES (0, 0, strftime('%s','now') * 1000)"};


            }

            int count = statements.length;

            for(int i = 0; i < count; ++i) {
                String script = statements[i];
                // execSQL runs one statement per call, so each group is an array executed entry by
                // entry.
                db.execSQL(script);
            }
        }

    }

}
