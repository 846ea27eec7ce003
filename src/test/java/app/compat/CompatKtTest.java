/*
 * Robolectric tests for CompatKt and a few CompatUtils helpers across unrelated areas: GSM cell
 * and signal conversion, UTF-8 text file round trips, work scheduling helpers, directional focus
 * geometry, and drawable, view and flag helpers. Each test builds platform objects directly, calls
 * one helper at a time and checks the returned value or the thrown exception. Where a test changes
 * Build.VERSION.SDK_INT through reflection, it sets it back to 35 in a finally block so later
 * assertions see the usual level. The work test shares one WorkDatabase across both trigger-limit
 * checks and closes it before testing the file migration.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellSignalStrengthGsm;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.bandinfo.BandInfo;
import app.cellfilter.FilteredCellFilter;
import app.cellinfo.CellInfoGsm;
import app.compat2.CompatUtils;
import app.plmn.CellPlmn;
import app.signal.SignalStrength;
import app.state.WorkGenerationalId;
import app.tasks.Task;
import app.tasks.TaskResult;
import app.work.Configuration;
import app.work.Data;
import app.work.WorkEntry;
import app.workimpl.WorkChain;
import app.workspec.WorkSpec;

import cellfilter.UnregisteredState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import net.t0stbrot.soft.towercollector.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import tags.ViewTagKey;

@RunWith(RobolectricTestRunner.class)
public class CompatKtTest {

    /**
     * Gives the text file test a scratch file that JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every call keeps MCC 260 and MNC 01; only LAC, CID, ARFCN and BSIC vary.
     */
    private static CellIdentityGsm gsm(int lac, int cid, int arfcn, int bsic) {
        return new CellIdentityGsm(lac, cid, arfcn, bsic, "260", "01", null, null, Collections.emptyList());
    }

    @Test
    public void gsmCellsFromAndroid() {
        FilteredCellFilter registered = new FilteredCellFilter();
        SignalStrength signal = new SignalStrength(-113, 3, 5);
        // ARFCN 600 lies in the shared 1800/1900 range; an MCC starting with 2 makes it 1800
        CellInfoGsm cell = CompatKt.toCellInfoGsm(gsm(1234, 5678, 600, 10), 1, registered, signal, 1000L, null, 0);
        assertEquals(new CellInfoGsm(new CellPlmn("260", "01", "pl"), 5678, 1234, 10, new BandInfo(600, 1800, "1800/1900"),
                signal, registered, 1, 1000L), cell);
        // mask bits 8 and 0x10 drop the given timestamp and PLMN
        CellInfoGsm masked = CompatKt.toCellInfoGsm(gsm(1234, 5678, 600, 10), 1, registered, signal, 1000L, new CellPlmn("001", "01", null), 0x18);
        assertEquals(new CellPlmn("260", "01", "pl"), masked.plmn);
        assertNull(masked.timestamp);

        int unknown = Integer.MAX_VALUE;
        // With every field at Integer.MAX_VALUE the conversion gives null, and a LAC without a CID
        // gives null as well.
        assertNull(CompatKt.toCellInfoGsm(gsm(unknown, unknown, unknown, unknown), 0, new UnregisteredState(), signal, null, null, 0));
        assertNull(CompatKt.toCellInfoGsm(gsm(1234, unknown, 600, 10), 0, registered, signal, null, null, 0));
        // without cid and lac, a neighbour with an ARFCN stays, and its -113 dBm reading is cleared
        CellInfoGsm neighbour = CompatKt.toCellInfoGsm(gsm(unknown, unknown, 600, unknown), 0, new UnregisteredState(), signal, null, null, 0);
        assertEquals(new SignalStrength(null, 3, 5), neighbour.signal);
        // A -100 dBm reading is kept, and the very same SignalStrength object is returned rather
        // than a new one.
        SignalStrength weak = new SignalStrength(-100, null, null);
        assertSame(weak, CompatKt.toCellInfoGsm(gsm(unknown, unknown, 600, unknown), 0, new UnregisteredState(), weak, null, null, 0).signal);
        ShadowBuild.setModel("YAL-L41");
        // Under this device model a BSIC of 0 comes back as null.
        assertNull(CompatKt.toCellInfoGsm(gsm(1, 2, 600, 0), 0, registered, signal, null, null, 0).bsic);

        assertEquals(new SignalStrength(-80, 3, 5), CompatKt.toSignalStrength(new CellSignalStrengthGsm(-80, 3, 5)));
        // In-range readings pass through, while -120, 99 and 300 each become null.
        assertEquals(new SignalStrength(null, null, null), CompatKt.toSignalStrength(new CellSignalStrengthGsm(-120, 99, 300)));
        // below API 29 the bit error rate, below 26 the timing advance are read from the fields
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // The expected 4 and 6 equal the constructor arguments, so the older read path gives
            // the same values as the current one.
            assertEquals(new SignalStrength(-80, 4, 6), CompatKt.toSignalStrength(new CellSignalStrengthGsm(-80, 4, 6)));
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests at SDK 25.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void textFilesRoundTrip() throws Exception {
        File file = folder.newFile();
        // A two-byte é and a four-byte emoji check multi-byte UTF-8 in both directions.
        CompatKt.writeTextFile(file, "short \u00e9 \ud83d\ude00");
        assertEquals("short \u00e9 \ud83d\ude00", CompatKt.readTextFile(file));
        // the surrogate pair sits at chars 8191 and 8192, across the first chunk's edge
        char[] head = new char[8191];
        char[] tail = new char[9000];
        Arrays.fill(head, 'a');
        Arrays.fill(tail, '\u00df');
        // The 9000 two-byte 'ß' chars after the emoji push the text well past the first chunk.
        String text = new String(head) + "\ud83d\ude00" + new String(tail);
        CompatKt.writeTextFile(file, text);
        // Comparing raw bytes with Java's own UTF-8 encoding catches a surrogate pair written
        // wrongly at the chunk edge, even if reading it back happened to hide the error.
        assertArrayEquals(text.getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        assertEquals(text, CompatKt.readTextFile(file));
    }

    @Test
    public void workSchedulerPieces() throws Exception {
        // The tracker's class name is both the expected worker class after wrapping and the prefix
        // of the argument key that keeps the original class name.
        String tracker = ConstraintTrackingWorker.class.getName();
        Data input = new Data(Collections.singletonMap("key", "value"));
        WorkSpec idle = new WorkSpec("id", 1, "app.Worker", input, new WorkSpec.Constraints(true, false));
        // A spec whose first constraint flag is true is wrapped: the worker becomes the tracker
        // and the input gains the original class name beside the existing key.
        WorkSpec tracked = CompatKt.withConstraintTrackingArgs(idle);
        assertEquals(tracker, tracked.workerClassName);
        assertEquals(Map.of("key", "value", tracker + ".ARGUMENT_CLASS_NAME", "app.Worker"), tracked.input.values);
        // An already wrapped spec comes back as the same object, as does a spec with both
        // constraint flags false.
        assertSame(tracked, CompatKt.withConstraintTrackingArgs(tracked));
        WorkSpec plain = new WorkSpec("id2", 0, "app.Worker", input, new WorkSpec.Constraints(false, false));
        assertSame(plain, CompatKt.withConstraintTrackingArgs(plain));
        // The generational id takes the spec's id and its second constructor argument, 1.
        assertEquals(new WorkGenerationalId("id", 1), CompatKt.toWorkGenerationalId(idle));

        StringBuilder placeholders = new StringBuilder();
        // Appends n comma-separated question marks; n = 0 appends nothing, so the builder holds
        // only "?,?,?".
        CompatKt.appendPlaceholders(placeholders, 3);
        CompatKt.appendPlaceholders(placeholders, 0);
        assertEquals("?,?,?", placeholders.toString());

        // A task's return value lands in context.value, a null return is replaced by the task's
        // class, and a thrown exception is stored in context.error instead of propagating.
        assertEquals("done", CompatKt.executeWithResult(ctx -> "done").context.value);
        Task silent = ctx -> null;
        assertSame(silent.getClass(), CompatKt.executeWithResult(silent).context.value);
        IllegalStateException failure = new IllegalStateException();
        TaskResult failed = CompatKt.executeWithResult(ctx -> {
            throw failure;
        });
        assertSame(failure, failed.context.error);

        // two enqueued workers with content-uri triggers; finished (2, 3, 5) and trigger-less rows don't count; a parent chain's workers do
        Context context = RuntimeEnvironment.getApplication();
        WorkDatabase database = new WorkDatabase(context);
        // Rows a, b and c have a non-empty last column and d an empty one; only a and b count,
        // which gives the already enqueued count of 2 in the message.
        database.db.execSQL("INSERT INTO workspec VALUES ('a', 0, X'01'), ('b', 1, X'01'), ('c', 2, X'01'), ('d', 0, X'')");
        WorkEntry withTrigger = new WorkEntry(new WorkSpec("e", 0, "app.Worker", input, new WorkSpec.Constraints(false, true)));
        // One new trigger worker plus 2 already enqueued stays within the limit of 3, so nothing
        // is thrown.
        CompatKt.checkContentUriTriggerLimit(database, new Configuration(3), new WorkChain(Arrays.asList(withTrigger)));
        // The parent chain adds a second trigger worker, making 2 in this operation and 4 overall,
        // over the limit of 3.
        IllegalArgumentException tooMany = assertThrows(IllegalArgumentException.class, () -> CompatKt.checkContentUriTriggerLimit(
                database, new Configuration(3), new WorkChain(Arrays.asList(withTrigger), Arrays.asList(new WorkChain(Arrays.asList(withTrigger))))));
        assertTrue(tooMany.getMessage().contains("limit: 3;\nalready enqueued count: 2;\ncurrent enqueue operation count: 2."));
        database.db.close();

        // the database and its side files move to the no-backup folder
        File legacy = context.getDatabasePath("androidx.work.workdb");
        // Files.write needs the parent folder, which a fresh test app may not have.
        legacy.getParentFile().mkdirs();
        Files.write(legacy.toPath(), new byte[]{1});
        // Only a -wal side file is created, so a -shm file after migration would mean the
        // migration made one up.
        Files.write(new File(legacy.getPath() + "-wal").toPath(), new byte[]{2});
        CompatKt.migrateWorkDatabase(context);
        File moved = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(moved.toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(new File(moved.getPath() + "-wal").toPath()));
        // The old file is gone, so the database was moved, not copied.
        assertFalse(legacy.exists() || new File(moved.getPath() + "-shm").exists());
    }

    @Test
    public void focusSearchGeometry() {
        Rect source = new Rect(0, 0, 10, 10);
        // 66 is View.FOCUS_RIGHT, whose beam is the source's vertical span 0..10: a rect starting
        // at y 10 touches it and counts, one starting at 11 does not.
        assertTrue(CompatKt.isInBeam(66, source, new Rect(20, 10, 30, 20)));
        assertFalse(CompatKt.isInBeam(66, source, new Rect(20, 11, 30, 20)));
        // 130 is View.FOCUS_DOWN, whose beam is the horizontal span: 5..15 overlaps 0..10.
        assertTrue(CompatKt.isInBeam(130, source, new Rect(5, 20, 15, 30)));
        // right: being in the beam wins; down: rect1 must also be nearer than rect2's far edge
        assertTrue(CompatKt.isBestCandidate(66, source, new Rect(20, 0, 30, 10), new Rect(15, 20, 25, 30)));
        // A rect is not a better candidate than an identical one.
        assertFalse(CompatKt.isBestCandidate(66, source, new Rect(20, 0, 30, 10), new Rect(20, 0, 30, 10)));
        // rect1's gap of 10 below the source is not less than the 4 to rect2's far edge at y 14,
        // so rect1 does not win.
        assertFalse(CompatKt.isBestCandidate(130, source, new Rect(0, 20, 10, 30), new Rect(20, 12, 30, 14)));
        // Here rect2's far edge is 40 away, so the in-beam rect1 at 10 wins; the next case has the
        // same far edge at y 50 even though rect2 starts above the source's bottom.
        assertTrue(CompatKt.isBestCandidate(130, source, new Rect(0, 20, 10, 30), new Rect(20, 40, 30, 50)));
        assertTrue(CompatKt.isBestCandidate(130, source, new Rect(0, 20, 10, 30), new Rect(20, 5, 30, 50)));
        // 17 and 33 are View.FOCUS_LEFT and FOCUS_UP: 0..5 lies wholly left of 10..20, while
        // 25..30 does not.
        assertTrue(CompatKt.isOutsideInDirection(17, new Rect(10, 0, 20, 10), new Rect(0, 0, 5, 10)));
        assertFalse(CompatKt.isOutsideInDirection(17, new Rect(10, 0, 20, 10), new Rect(25, 0, 30, 10)));
        assertTrue(CompatKt.isOutsideInDirection(33, new Rect(0, 10, 10, 20), new Rect(0, 0, 10, 5)));
        // Right: the rect's near edge 15 minus the source's far edge 10 gives 5; left with
        // overlap: 0 minus 20 is negative and comes back as 0.
        assertEquals(5, CompatKt.getGapDistance(66, source, new Rect(15, 0, 20, 10)));
        assertEquals(0, CompatKt.getGapDistance(17, source, new Rect(5, 0, 20, 10)));
        // Measures the centre offset across the direction: down compares x centres 5 and 25 (20),
        // right compares y centres 5 and 45 (40).
        assertEquals(20, CompatKt.getCenterDistance(130, source, new Rect(20, 40, 30, 50)));
        assertEquals(40, CompatKt.getCenterDistance(66, source, new Rect(20, 40, 30, 50)));
        // Direction 1 is none of left, up, right or down, so each helper throws
        // IllegalArgumentException.
        for (Runnable bad : new Runnable[]{() -> CompatKt.isInBeam(1, source, source), () -> CompatKt.getGapDistance(1, source, source),
                () -> CompatKt.getCenterDistance(1, source, source), () -> CompatKt.isOutsideInDirection(1, source, source),
                () -> CompatKt.isBestCandidate(1, source, new Rect(0, 20, 10, 30), new Rect(20, 40, 30, 50))}) {
            assertThrows(IllegalArgumentException.class, bad::run);
        }
    }

    @Test
    public void drawablesAndViews() {
        GradientDrawable first = new GradientDrawable();
        first.setSize(100, 50);
        GradientDrawable second = new GradientDrawable();
        second.setSize(20, 20);
        // With no first drawable the second comes back as is; otherwise a LayerDrawable puts the
        // second, centred, over the first, keeping its own 20 px width when both sizes are -1.
        assertSame(second, CompatKt.combineDrawables(null, second, -1, -1));
        LayerDrawable natural = (LayerDrawable) CompatKt.combineDrawables(first, second, -1, -1);
        assertEquals(20, natural.getLayerWidth(1));
        assertEquals(Gravity.CENTER, natural.getLayerGravity(1));
        // 200x200 does not fit in 100x50: it shrinks to 50x50
        LayerDrawable shrunk = (LayerDrawable) CompatKt.combineDrawables(first, second, 200, 200);
        assertEquals(50, shrunk.getLayerWidth(1));
        assertEquals(50, shrunk.getLayerHeight(1));

        ColorStateList[] tints = new ColorStateList[1];
        int[] mutations = new int[1];
        // Records tint lists and counts mutate calls, so the tint helpers can be checked without
        // reading drawable state.
        Drawable recording = new ColorDrawable(Color.RED) {
            @Override
            public void setTintList(ColorStateList tint) {
                tints[0] = tint;
            }

            @Override
            public Drawable mutate() {
                mutations[0]++;
                return this;
            }
        };
        CompatKt.setDrawableTint(recording, Color.BLUE);
        assertEquals(Color.BLUE, tints[0].getDefaultColor());
        // A colour of 0 clears the tint by passing null.
        CompatKt.setDrawableTint(recording, 0);
        assertNull(tints[0]);
        assertNull(CompatKt.mutateForTint(null, null, null, true));
        // Across the two tint calls and three mutateForTint calls on the recording drawable,
        // mutate runs exactly twice.
        assertSame(recording, CompatKt.mutateForTint(recording, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN, false));
        CompatKt.mutateForTint(recording, null, null, false);
        CompatKt.mutateForTint(recording, null, null, true);
        assertEquals(2, mutations[0]);

        int checked = android.R.attr.state_checked;
        int[] withSlot = {1, 0};
        // A trailing 0 slot is filled with state_checked in a new array and the input is left
        // unchanged; an array without a free slot grows by one, and one already checked comes back
        // as the same object.
        assertArrayEquals(new int[]{1, checked}, CompatKt.addCheckedState(withSlot));
        assertArrayEquals(new int[]{1, 0}, withSlot);
        assertArrayEquals(new int[]{1, checked}, CompatKt.addCheckedState(new int[]{1}));
        int[] already = {checked};
        assertSame(already, CompatKt.addCheckedState(already));

        // A ColorDrawable yields a list of its colour, a ColorStateListDrawable its own list, and
        // a GradientDrawable null.
        assertEquals(Color.RED, CompatKt.extractColorStateList(new ColorDrawable(Color.RED)).getDefaultColor());
        ColorStateList list = ColorStateList.valueOf(Color.GREEN);
        assertSame(list, CompatKt.extractColorStateList(new ColorStateListDrawable(list)));
        assertNull(CompatKt.extractColorStateList(first));

        Outline outline = new Outline();
        Path path = new Path();
        path.addRect(0, 0, 10, 10, Path.Direction.CW);
        // A closed rectangle path makes the outline non-empty.
        CompatKt.setOutlinePath(outline, path);
        assertFalse(outline.isEmpty());

        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // An EditText has a non-zero input type by default; setting 0 turns hasInputType false.
        assertTrue(CompatKt.hasInputType(edit));
        edit.setInputType(0);
        assertFalse(CompatKt.hasInputType(edit));
        // FLAG_IMMUTABLE is ORed into the given flags.
        assertEquals(PendingIntent.FLAG_IMMUTABLE | 1, CompatKt.withImmutableFlag(1));
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        box.setButtonDrawable(recording);
        // The CheckBox returns the drawable set on it, and the key is stored under
        // R.id.view_tag_key.
        assertSame(recording, CompatUtils.getButtonDrawable(box));
        ViewTagKey key = new ViewTagKey();
        CompatUtils.setViewTag(edit, key);
        assertSame(key, edit.getTag(R.id.view_tag_key));
    }
}
