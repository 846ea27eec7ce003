/*
 * Robolectric tests of two UI helpers. The first seeds one row in each measurement table through
 * the process-wide MeasurementStore. It checks that DismissListener kinds 0 and 1 leave both rows
 * and post no MeasurementsChangedEvent, and that kind 2 empties both tables and posts exactly one.
 * The second checks the label DirectLabelAdapter shows for the "_DIRECT_" item and for a plain
 * one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import events.MeasurementsChangedEvent;
import model.LabeledItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.MeasurementStore;

@RunWith(RobolectricTestRunner.class)
public class DismissListenerTest {
    final Application app = RuntimeEnvironment.getApplication();

    public static class Subscriber {
        final List<Object> events = new ArrayList<>();

        public void onEvent(MeasurementsChangedEvent event) {
            events.add(event);
        }
    }

    /**
     * Packs both counts into one number: measurements times 10 plus cell_signals. One row in each
     * gives 11 and empty tables give 0, which holds while cell_signals has fewer than 10 rows.
     */
    long rows(SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries(db, "measurements") * 10 + DatabaseUtils.queryNumEntries(db, "cell_signals");
    }

    @Test
    public void kindTwoDeletesAllMeasurementsAndTellsTheBus() throws ReflectiveOperationException {
        SQLiteDatabase db = MeasurementStore.getInstance(app).helper.getWritableDatabase();
        db.execSQL("INSERT INTO measurements (location_hashcode, lat, lon, accuracy, speed, bearing, altitude, measured_at)"
                + " VALUES ('h', 0, 0, 0, 0, 0, 0, 0)");
        // Positional insert, so NULL, two ones and 24 zeros must match the table's column count.
        db.execSQL("INSERT INTO cell_signals VALUES (NULL, 1, 1" + ", 0".repeat(24) + ")");
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            new DismissListener(0).onClick(null, -1);
            new DismissListener(1).onClick(null, -1);
            assertEquals(11, rows(db));
            assertEquals(0, subscriber.events.size());
            new DismissListener(2).onClick(null, -1);
            assertEquals(0, rows(db));
            assertEquals(1, subscriber.events.size());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus for later tests.
            EventBus.getDefault().unregister(subscriber);
            // the store is one per process: forget it, as the next test has a new application
            Field instance = MeasurementStore.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void directLabelShowsItsString() {
        ArrayList<LabeledItem> items = new ArrayList<>(List.of(new LabeledItem("_DIRECT_"), new LabeledItem("proxy")));
        DirectLabelAdapter adapter = new DirectLabelAdapter(app, LayoutInflater.from(app), items);
        assertEquals("Direct", ((TextView) adapter.getView(0, null, null)).getText().toString());
        assertEquals("proxy", ((TextView) adapter.getView(1, null, null)).getText().toString());
    }
}
