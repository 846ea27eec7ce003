package app.upgrade;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * One step of MeasurementDatabaseHelper.onUpgrade, picked by id. What older versions of the schema
 * held is not known, so no step changes it: each checks that the tables, triggers and view of the
 * current schema are there, leaves the database and its rows as they are, and fails when one is
 * missing, as no known step builds it from older data.
 */
public final class UpgradeScript {

    /**
     * Only names are matched. sqlite_master lists tables, indexes, triggers and views alike, so
     * the type is not checked. A new part of the schema must be added here to be checked.
     */
    private static final String[] CURRENT_SCHEMA = {"stats", "measurements", "cells", "cell_signals",
            "update_cells_stats", "update_cell_signals_stats", "not_uploaded_measurements"};

    public final int id;

    public UpgradeScript(int id) {
        this.id = id;
    }

    public void apply(SQLiteDatabase db) {
        for (String name : CURRENT_SCHEMA) {
            // The cursor closes through try-with-resources, even when the step throws.
            try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE name = ?", new String[]{name})) {
                if (!cursor.moveToFirst()) {
                    // The first missing name stops the step; the names after it go unchecked.
                    throw new SQLiteException("Step " + id + ": " + name + " is missing and no known step builds it");
                }
            }
        }
    }
}
