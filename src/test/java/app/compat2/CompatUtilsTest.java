package app.compat2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.NetworkRegistrationInfo;

import app.cell.CellUtils;
import app.cellfilter.FilteredCellFilter;
import app.compat.CompatKt;

import cellfilter.UnregisteredState;

import core.HttpProtocol;

import database.Database;
import database.DbRefHolder;

import graphics.PathSegment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.R;
import net.t0stbrot.soft.towercollector.StartApp;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sockets.SocketSource;
import sockets.SocketSink;

@RunWith(RobolectricTestRunner.class)
public class CompatUtilsTest {

    /** Documents whose uri ends in "missing" don't exist; "blank" has a NULL value. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.toString().endsWith("missing")) {
                cursor.addRow(new Object[]{uri.toString().endsWith("blank") ? null : "doc"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void httpPieces() throws Exception {
        assertArrayEquals(new String[]{"Name", "v 1"}, CompatKt.headersOf(" Name ", "\tv 1 ").namesAndValues);
        assertEquals("Expected alternating header names and values",
                assertThrows(IllegalArgumentException.class, () -> CompatKt.headersOf("a")).getMessage());
        assertEquals("Headers cannot be null", assertThrows(IllegalArgumentException.class, () -> CompatKt.headersOf("a", null)).getMessage());
        assertEquals("name is empty", assertThrows(IllegalArgumentException.class, () -> CompatKt.headersOf("", "v")).getMessage());
        assertEquals("Unexpected char 0x20 at 1 in header name: a b",
                assertThrows(IllegalArgumentException.class, () -> CompatKt.checkHeaderName("a b")).getMessage());
        assertEquals("Unexpected char 0x01 at 1 in Accept value: x\u0001",
                assertThrows(IllegalArgumentException.class, () -> CompatKt.checkHeaderValue("x\u0001", "Accept")).getMessage());
        assertEquals("Unexpected char 0x01 at 1 in Cookie value",
                assertThrows(IllegalArgumentException.class, () -> CompatKt.headersOf("Cookie", "x\u0001")).getMessage());

        String[] names = {"http/1.0", "http/1.1", "h2_prior_knowledge", "h2", "spdy/3.1", "quic"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(HttpProtocol.values()[i], CompatUtils.parseProtocol(names[i]));
        }
        assertEquals("Unexpected protocol: HTTP/1.1", assertThrows(IOException.class, () -> CompatUtils.parseProtocol("HTTP/1.1")).getMessage());
        assertEquals("999 \u00b5s|  1 ms|  0 \u00b5s| -1 ms| -2 s |1000 s ", String.join("|", CompatUtils.formatDuration(999_499),
                CompatUtils.formatDuration(999_500), CompatUtils.formatDuration(0), CompatUtils.formatDuration(-999_500),
                CompatUtils.formatDuration(-1_500_000_000), CompatUtils.formatDuration(999_999_500_000L)));

        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        TaskRunner.logger.addHandler(handler);
        TaskRunner.logger.setLevel(Level.FINE);
        CompatUtils.logTask(new Task("upload", null, null), new TaskQueue(null, "Q1"), "starting");
        TaskRunner.logger.removeHandler(handler);
        assertEquals(Arrays.asList("Q1 starting              : upload"), logged);

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort());
             Socket accepted = server.accept()) {
            SocketSink sink = CompatUtils.newSocketSink(client);
            sink.write("hello".getBytes(StandardCharsets.UTF_8), 0, 5);
            sink.flush();
            SocketSource source = CompatUtils.newSocketSource(accepted);
            byte[] received = new byte[5];
            for (int n = 0; n < 5; ) {
                n += source.read(received, n, 5 - n);
            }
            assertEquals("hello", new String(received, StandardCharsets.UTF_8));
            sink.close();
            assertEquals(-1, source.read(received, 0, 5));
        }

        assertTrue(CompatUtils.isSocketNameFailure(new AssertionError("getsockname failed", new IOException())));
        assertFalse(CompatUtils.isSocketNameFailure(new AssertionError("getsockname failed")));
        assertFalse(CompatUtils.isSocketNameFailure(new AssertionError("other", new IOException())));
        assertFalse(CellUtils.hasRequestBody("GET") || CellUtils.hasRequestBody("HEAD"));
        assertTrue(CellUtils.hasRequestBody("POST"));
    }

    /** Left, top, right and bottom of the points on the path's curves. */
    private static float[] bounds(String pathData) {
        float[] points = CompatUtils.createPath(pathData).approximate(0.01f);
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < points.length; i += 3) {
            bounds[0] = Math.min(bounds[0], points[i + 1]);
            bounds[1] = Math.min(bounds[1], points[i + 2]);
            bounds[2] = Math.max(bounds[2], points[i + 1]);
            bounds[3] = Math.max(bounds[3], points[i + 2]);
        }
        return bounds;
    }

    @Test
    public void vectorPathData() {
        PathSegment[] segments = CompatUtils.parsePathData("M10,20L30-40.5.5 1e1z");
        assertEquals(3, segments.length);
        assertEquals("MLz", "" + segments[0].type + segments[1].type + segments[2].type);
        assertArrayEquals(new float[]{10, 20}, segments[0].params, 0);
        assertArrayEquals(new float[]{30, -40.5f, .5f, 10}, segments[1].params, 0);
        assertEquals(0, segments[2].params.length);
        PathSegment[] copy = CompatUtils.deepCopyPathData(segments);
        copy[0].params[0] = 99;
        assertEquals(10, segments[0].params[0], 0);
        assertTrue(CompatUtils.sameShape(segments, copy));
        assertFalse(CompatUtils.sameShape(segments, CompatUtils.parsePathData("M1 2L3 4z")));
        assertFalse(CompatUtils.sameShape(null, copy));
        assertEquals("error in parsing \"M1 1..\"", assertThrows(RuntimeException.class, () -> CompatUtils.parsePathData("M1 1..")).getMessage());
        assertEquals("Error in parsing M0 0B1", assertThrows(RuntimeException.class, () -> CompatUtils.createPath("M0 0B1")).getMessage());

        // one shape, absolute and relative: every command letter; a quarter arc up to (19, 5)
        float[] expected = {10, 5, 30, 30};
        assertArrayEquals(expected, bounds("M10 10 L20 10 H30 V20 C30 25 25 30 20 30 S10 25 10 20 Q10 15 12 12 T14 10 A5 5 0 0 1 19 5 Z"), 0.01f);
        assertArrayEquals(expected, bounds("m10 10 l10 0 h10 v10 c0 5 -5 10 -10 10 s-10 -5 -10 -10 q0 -5 2 -8 t2 -2 a5 5 0 0 1 5 -5 z"), 0.01f);
    }

    @Test
    public void compactHashTable() {
        assertTrue(CompatUtils.newHashStorage(256) instanceof byte[]);
        assertTrue(CompatUtils.newHashStorage(512) instanceof short[]);
        assertTrue(CompatUtils.newHashStorage(131072) instanceof int[]);
        assertEquals("must be power of 2 between 2^1 and 2^30: 100",
                assertThrows(IllegalArgumentException.class, () -> CompatUtils.newHashStorage(100)).getMessage());
        Object table = CompatUtils.newHashStorage(4);
        CompatUtils.setHashEntry(table, 3, 255);
        assertEquals(255, CompatUtils.getHashEntry(3, table));
        Object wide = CompatUtils.newHashStorage(512);
        CompatUtils.setHashEntry(wide, 0, 65535);
        assertEquals(65535, CompatUtils.getHashEntry(0, wide));

        // keys 5 and 1 share bucket 1 (mask 3): the head is entry 1 (key 5), which links to entry 0 (key 1)
        int mask = 3;
        Object[] keys = {1, 5};
        Object[] values = {"one", "five"};
        int[] data = {0, 4 | 1};
        CompatUtils.setHashEntry(table, 1, 2);
        assertEquals(-1, CompatUtils.removeHashEntry(1, "other", mask, table, data, keys, values));
        assertEquals(-1, CompatUtils.removeHashEntry(2, null, mask, table, data, keys, null));
        assertEquals(0, CompatUtils.removeHashEntry(1, "one", mask, table, data, keys, values));
        assertArrayEquals(new int[]{0, 4}, data);
        assertEquals(1, CompatUtils.removeHashEntry(5, null, mask, table, data, keys, null));
        assertEquals(0, CompatUtils.getHashEntry(1, table));
        assertEquals(0x1237, CompatUtils.mergeBits(0x1234, 0x7, 0xF));
        assertEquals(128, CompatUtils.computeEntrySize(31));
        assertEquals(66, CompatUtils.computeEntrySize(32));

        Object[] array = {"a", "b", "c", "d"};
        assertTrue(CompatKt.rangeEqualsList(array, 1, 2, Arrays.asList("b", "c")));
        assertFalse(CompatKt.rangeEqualsList(array, 1, 2, Arrays.asList("b", "d")));
        assertFalse(CompatKt.rangeEqualsList(array, 1, 2, Arrays.asList("b")));
        CompatKt.clearRange(array, 1, 3);
        assertArrayEquals(new Object[]{"a", null, null, "d"}, array);
        ArrayList<Object> self = new ArrayList<>();
        self.add(1);
        self.add(self);
        assertEquals("[1, (this Collection)]", CompatKt.arrayToString(self.toArray(), 0, self.size(), self));
        assertArrayEquals(new float[]{1, 2, 0}, CompatUtils.copyFloatArray(new float[]{1, 2}, 3), 0);
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.copyFloatArray(new float[0], -1));
        CompatUtils.checkToIndex(4, 4);
        assertEquals("toIndex (5) is greater than size (4).",
                assertThrows(IndexOutOfBoundsException.class, () -> CompatUtils.checkToIndex(5, 4)).getMessage());
    }

    @Test
    public void storageFolder() throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String message = app.getString(R.string.legacy_storage_request_message);
        String hint = app.getString(R.string.legacy_storage_request_message_old_path);

        // a first start with nothing stored asks for a folder; no storage permissions: no hint
        MainActivity activity = StartApp.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // a picker that ends without a folder
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.toast_persist_storage), ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.storageHolder.getUri());

        Uri old = Uri.parse("content://docs/tree/old");
        MyApplication.storageHolder.setUri(old);
        CompatUtils.showStorageDialog(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message + "\n\n" + hint, shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // a result without a uri fails: nothing stays stored
        CompatUtils.handleStorageResult(activity, -1, new Intent());
        assertNull(MyApplication.storageHolder.getUri());

        MyApplication.storageHolder.setUri(old);
        activity.getContentResolver().takePersistableUriPermission(old, 3);
        Uri picked = Uri.parse("content://docs/tree/picked");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked).addFlags(3));
        assertEquals(picked, MyApplication.storageHolder.getUri());
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(picked, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // the next start finds the folder and asks for none
        StartApp.start();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(picked, MyApplication.storageHolder.getUri());

        Robolectric.setupContentProvider(Documents.class, "docs");
        assertEquals("doc", CompatUtils.queryColumnString(app, Uri.parse("content://docs/document/a"), "_display_name"));
        assertNull(CompatUtils.queryColumnString(app, Uri.parse("content://docs/document/blank"), "_display_name"));
        assertNull(CompatUtils.queryColumnString(app, Uri.parse("content://docs/document/missing"), "_display_name"));
        assertNull(CompatUtils.queryColumnString(app, Uri.parse("content://nowhere/document/a"), "_display_name"));
        assertTrue(CompatUtils.documentExists(app, Uri.parse("content://docs/document/a")));
        assertFalse(CompatUtils.documentExists(app, Uri.parse("content://docs/document/missing")));
        assertFalse(CompatUtils.documentExists(app, Uri.parse("content://nowhere/document/a")));
        assertTrue(CompatUtils.isDirectoryUri(Uri.parse("content://docs/tree/root")));
        assertFalse(CompatUtils.isDirectoryUri(Uri.parse("content://docs/tree/missing")));
        assertFalse(CompatUtils.isDirectoryUri(null));

        CompatUtils.reportShortcutUsed2(app, R.string.ok);
        assertEquals(Arrays.asList("OK"), shadowOf(app.getSystemService(ShortcutManager.class)).getReportedShortcutsUsed());
        assertFalse(CompatUtils.isTargetSdkMismatch(activity));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        try {
            assertTrue(CompatUtils.isTargetSdkMismatch(activity));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        NetworkRegistrationInfo.Builder registration = new NetworkRegistrationInfo.Builder();
        assertTrue(CompatUtils.registrationState(registration.setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_HOME).build()) instanceof FilteredCellFilter);
        assertTrue(CompatUtils.registrationState(registration.setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_DENIED).build()) instanceof UnregisteredState);
        DbRefHolder holder = new DbRefHolder();
        SQLiteDatabase first = SQLiteDatabase.create(null);
        Database cached = CompatUtils.getCachedConnection(holder, first);
        assertSame(cached, CompatUtils.getCachedConnection(holder, first));
        SQLiteDatabase second = SQLiteDatabase.create(null);
        assertSame(second, CompatUtils.getCachedConnection(holder, second).db);
        assertSame(second, holder.cached.db);
    }
}
