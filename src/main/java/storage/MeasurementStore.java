package storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.measurements.MeasurementDatabaseHelper;

import net.t0stbrot.soft.towercollector.MyApplication;

/**
 * The app's one measurements database, "measurements.db".
 */
public final class MeasurementStore {

    /**
     * A different name opens a separate, empty database.
     */
    public static final String DATABASE_NAME = "measurements.db";
    /** onUpgrade queues steps for old versions up to 16, so the current version is 17. */
    public static final int DATABASE_VERSION = 17;

    /**
     * Guarded by the class lock that getInstance holds.
     */
    private static MeasurementStore instance;

    public final SQLiteOpenHelper helper;

    private MeasurementStore(Context context) {
        MeasurementDatabaseHelper databaseHelper =
                new MeasurementDatabaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The cast throws ClassCastException unless the application context is a MyApplication.
        databaseHelper.application = (MyApplication) context.getApplicationContext();
        helper = databaseHelper;
    }

    public static synchronized MeasurementStore getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the singleton holds no activity. Contexts passed
            // in later calls are ignored.
            instance = new MeasurementStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Called after measurements were changed directly; the store caches nothing yet, so nothing goes stale. */
    public void onDataChanged() {
    }
}
