/*
 * Dialog click listener whose kind chooses the action. Kinds 0 and 1 return without changing
 * anything. Every other kind deletes all stored cell signals and measurements in one transaction,
 * then posts a MeasurementsChangedEvent on the default EventBus.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.event.EventBus;

import events.MeasurementsChangedEvent;

import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.MyApplication;

import app.measurements.MeasurementDatabaseHelper;
import storage.MeasurementStore;

import timber.log.Timber;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 0: {

                return;
            }

            case 1: {
                final int state = MainActivity.currentState;
                return;
            }

            // Any kind other than 0 or 1, including negatives, runs the full delete.
            default: {
                final int state = MainActivity.currentState;
                final MeasurementStore store = MeasurementStore.getInstance(MyApplication.instance);
                final Object[] array = new Object[0];
                final Timber.Tree log = Timber.Forest;
                log.d("deleteAllMeasurements(): Deleting all measurements", array);
                final SQLiteDatabase writableDatabase = ((MeasurementDatabaseHelper) store.helper).getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    // Both tables are emptied with the always-true clause "1", cell_signals first
                    // and then measurements, and the two row counts are logged.
                    final int delete = writableDatabase.delete("cell_signals", "1", null);
                    final int delete2 = writableDatabase.delete("measurements", "1", null);
                    writableDatabase.setTransactionSuccessful();
                    log.d("deleteAllMeasurements(): Deleted %s cell signals, %s measurements", delete, delete2);
                } finally {
                    // onDataChanged() runs in finally, before endTransaction(), so it is called
                    // even when a delete throws. The event below is posted only when the deletes
                    // succeed.
                    store.onDataChanged();
                    writableDatabase.endTransaction();
                }
                EventBus.getDefault().post(new MeasurementsChangedEvent());
                return;
            }

        }

    }

    private void ignoreClick(final DialogInterface dialogInterface, final int which) {
    }
}
