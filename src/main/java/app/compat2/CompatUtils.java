/*
 * Static helpers that the rest of the app calls into. They cover content-resolver lookups for
 * document URIs and a compact chained hash table whose bucket array is a byte[], short[] or int[].
 * They also parse path strings into PathSegment arrays and android Path objects, drive the
 * storage-location dialog and its result, build socket sinks and sources, and format durations and
 * protocol names. The hash helpers share one layout: newHashStorage allocates the bucket table,
 * getHashEntry and setHashEntry read and write it, and removeHashEntry unlinks one entry from a
 * chain. showStorageDialog and handleStorageResult both read the application-wide
 * MyApplication.storageHolder URI, and getButtonDrawable keeps a lazily filled reflection cache in
 * two static fields.
 */
package app.compat2;

import app.ui.DismissListener;

import actions.ClickListener;

import core.HttpProtocol;

import kotlin.text.StringsKt;

import graphics.PathSegment;

import app.compat.CompatKt;

import hashing.HashUtils;

import sockets.SocketLogger;
import sockets.SocketTimeoutSink;
import sockets.SocketSink;
import sockets.SocketSource;

import app.cell.CellUtils;

import documents.DocumentFileUtil;

import helpers.StringFormat;
import helpers.ButtonCompat;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import app.cellfilter.CellFilter;
import app.cellfilter.FilteredCellFilter;
import cellfilter.UnregisteredState;

import database.Database;
import database.DbRefHolder;

import timber.log.Timber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.NetworkRegistrationInfo;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.R;

import tags.ViewTagKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Almost every member is static; the five abstract methods and the two empty hooks are the only
 * instance members a subclass must or may supply.
 */
public abstract class CompatUtils {

    /**
     * Returns the first row's value of one column for the URI, or null when there is no row, the
     * value is SQL NULL, or anything in the query throws. The cursor is closed through
     * closeQuietly on every path, including the early null return.
     */
    public static String queryColumnString(final MyApplication resolver, final Uri data, final String column)
    {
        final ContentResolver contentResolver = resolver.getContentResolver();
        String result;
        Cursor cursor = null;
        try {
            // The projection asks for just the one column, so index 0 below always refers to it.
            cursor = contentResolver.query(data, new String[]{column}, null, null, null);
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            result = cursor.getString(0);
        }
        catch (final Exception arg) {
            Log.w("DocumentFile", "Failed query: " + arg);
            return null;
        }
        finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Removes one entry from a chained hash table and returns its 0-based slot, or -1 if absent.
     * The table maps a bucket to a 1-based head slot, where 0 means empty. Each data[i] packs the
     * key hash's high bits (outside mask) with the 1-based index of the next slot (inside mask).
     * When values is null, only keys are compared.
     */
    public static int removeHashEntry(final Object key, final Object value, final int mask, final Object table, final int[] data, final Object[] keys, final Object[] values) {
        final int keyHash = HashUtils.hashCodeOf(key);
        // Example with mask 7 (eight buckets): keyHash 0x2B selects bucket 3, and hashBits on the
        // next lines is 0x28.
        final int newIndex = keyHash & mask;
        final int oldIndex = getHashEntry(newIndex, table);
        if (oldIndex == 0) {
            return -1;
        }
        final int hashBits = keyHash & ~mask;
        int lastEntry = -1;
        int[] array = data;
        int entryIndex = oldIndex;
        while (true) {
            // Links are 1-based so that 0 can end a chain; the decrement turns them into array
            // slots.
            --entryIndex;
            final int entry = array[entryIndex];
            final int entryHash = entry & ~mask;
            // The cheap high-bit check runs first, so objectsEqual is only reached for entries
            // whose stored hash bits match.
            if (entryHash == hashBits && CompatKt.objectsEqual(key, keys[entryIndex]) && (values == null || CompatKt.objectsEqual(value, values[entryIndex]))) {
                // If the match is the chain head, the bucket takes over its next link. Otherwise
                // the predecessor's link bits are rewritten and its own hash bits are kept.
                if (lastEntry == -1) {
                    setHashEntry(table, newIndex, entry & mask);
                }
                else {
                    data[lastEntry] = mergeBits(data[lastEntry], entry & mask, mask);
                }
                return entryIndex;
            }
            // A zero link marks the last entry, so the search ends without a match.
            if ((entry & mask) == 0x0) {
                break;
            }
            lastEntry = entryIndex;
            array = data;
            entryIndex = (entry & mask);
        }
        return -1;
    }

    /**
     * Does nothing below API 25. The int is a string resource id whose text is passed as the
     * shortcut id.
     */
    public static void reportShortcutUsed2(final Context context, final int key) {
        if (Build.VERSION.SDK_INT >= 25) {
            final ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService("shortcut");
            final String shortcutId = context.getString(key);
            shortcutManager.reportShortcutUsed(shortcutId);
        }
    }

    /**
     * Builds and shows a cancelable dialog about the storage location. An extra paragraph about
     * the old folder is appended unless a check below clears showPathHelp.
     */
    public static void showStorageDialog(final FragmentActivity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.default_storage_title);
        String message = activity.getString(R.string.legacy_storage_request_message);

        boolean showPathHelp = true;

        // These checks run only when no storage URI is set. With a URI already stored,
        // showPathHelp stays true and the old-path paragraph is appended.
        if (MyApplication.storageHolder.getUri() == null) {
            // Without both storage permissions, the old folder cannot be read, so the hint is
            // dropped.
            if (!CellUtils.hasPermissions(MyApplication.appContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
            {
                showPathHelp = false;
            }
            else if (Build.VERSION.SDK_INT >= 29 && (Build.VERSION.SDK_INT < 29 || !Environment.isExternalStorageLegacy())) {
                showPathHelp = false;
            } else {
                final File oldPath = new File(Environment.getExternalStorageDirectory(), "TowerCollector");

                // The hint needs the old folder to exist, be a readable directory and contain at
                // least one entry.
                if (!oldPath.exists() || !oldPath.isDirectory() || !oldPath.canRead() || oldPath.listFiles().length <= 0) {
                    showPathHelp = false;
                }
            }
        }

        if(showPathHelp)
        {
            message = message + "\n\n" + activity.getString(R.string.legacy_storage_request_message_old_path);
        }

        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok), new ClickListener(1, activity));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_cancel), new DismissListener(0));
        dialog.show();
    }

    abstract public void setVisibleFlag(boolean expanded);

    abstract public TransformationMethod applyTransformation(TransformationMethod method);

    abstract public InputFilter[] applyInputFilters(InputFilter[] filters);
    abstract public void setExpanded(boolean expanded);
    abstract public boolean hasPendingChange();

    /**
     * Empty by default; subclasses override it when they need setup work.
     */
    public void onSetup() {

    }

    /**
     * Empty by default; called with the bound button so subclasses can adjust it.
     */
    public void onButtonBound(FloatingActionButton fab) {

    }

    /**
     * Stores the given key object as a tag on the view.
     */
    public static final void setViewTag(final View view, final ViewTagKey key) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The key is a fixed id, so a second call on the same view replaces the earlier tag
        // object.
        view.setTag(2131296879, key);
    }
    /**
     * Create a sink that writes to the socket, guarded by a timeout bound to the socket.
     */
    public static final SocketSink newSocketSink(final Socket socket) throws IOException {
        final Logger logger = SocketLogger.logger;
        final SocketTimeoutSink timeout = new SocketTimeoutSink(socket);
        final OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
        // The same timeout object is handed to both the stream-backed inner sink and the outer
        // wrapper, so both layers share one timeout tied to this socket.
        return new SocketSink(timeout, new SocketSink(outputStream, timeout));
    }

    /**
     * Create a source that reads from the socket, guarded by a timeout bound to the socket.
     */
    public static final SocketSource newSocketSource(final Socket socket) throws IOException {
        final Logger logger = SocketLogger.logger;
        final SocketTimeoutSink timeout = new SocketTimeoutSink(socket);
        final InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        // As with the sink, one timeout instance is shared by the inner stream-backed source and
        // its wrapper.
        return new SocketSource(timeout, 0, new SocketSource(inputStream, 1, timeout));
    }

    /**
     * Reads a bucket as an unsigned value, so byte and short tables can hold links up to 255 and
     * 65535. For example, a byte stored as -56 reads back as 200.
     */
    public static int getHashEntry(int index, final Object hash) {
        if (hash instanceof byte[]) {
            return ((byte[]) hash)[index] & 0xFF;
        }
        if (hash instanceof short[]) {
            return ((short[]) hash)[index] & 0xFFFF;
        }
        return ((int[]) hash)[index];
    }

    /**
     * Narrowing casts keep only the low 8 or 16 bits. Callers must stay within the range that
     * newHashStorage chose for the table size.
     */
    public static void setHashEntry(final Object hash, int index, final int value) {
        if (hash instanceof byte[]) {
            ((byte[]) hash)[index] = (byte) value;
        }
        else if (hash instanceof short[]) {
            ((short[]) hash)[index] = (short) value;
        }
        else {
            ((int[]) hash)[index] = value;
        }
    }

    /**
     * Logs at FINE level as queue name, the message left-aligned and padded to 22 characters, then
     * the task name.
     */
    public static final void logTask(final Task task, final TaskQueue queue, final String message) {
        TaskRunner.logger.fine(
                queue.name
                        + " "
                        + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1))
                        + ": " + task.name);
    }

    /**
     * True when both arrays have the same length, and each pair of segments has the same command
     * type and the same number of parameters. Parameter values are not compared, and a null on
     * either side gives false.
     */
    public static boolean sameShape(final PathSegment[] first, final PathSegment[] second) {
        if (first == null || second == null) {
            return false;
        }
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; ++i) {
            if (first[i].type != second[i].type) {
                return false;
            }
            if (first[i].params.length != second[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null yields false. Otherwise the result is whether the DocumentFile built from the URI
     * reports that it exists.
     */
    public static boolean isDirectoryUri(final Uri uri) {
        return uri != null && DocumentFileUtil.fromUri(MyApplication.appContext, uri).exists();
    }

    /**
     * Exceptions from close that extend RuntimeException are rethrown. Any other exception is
     * dropped, and a null cursor is ignored.
     */
    public static void closeQuietly(final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            }
            catch (RuntimeException re) {
                throw re;
            }
            catch (Exception ignored) {}
        }
    }


    /**
     * Returns a new array of newLength holding the leading elements. It is padded with 0f when
     * longer than the original, so copyFloatArray(a, 0) gives an empty array and a negative length
     * throws IllegalArgumentException.
     */
    public static float[] copyFloatArray(final float[] original, final int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        final int originalLength = original.length;
        if (originalLength >= 0) {
            final int copyLength = Math.min(newLength, originalLength);
            final float[] result = new float[newLength];
            System.arraycopy(original, 0, result, 0, copyLength);
            return result;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * toIndex is treated as exclusive, so it may equal size but not exceed it.
     */
    public static final void checkToIndex(final int toIndex, final int size) {
        if (toIndex <= size) return;
        throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
    }

    /**
     * Splits a path string into segments at each ASCII letter other than e/E, then parses the
     * numbers after each command letter. For example, "M1.5.5z" gives M with [1.5, 0.5] and z with
     * no parameters. An empty string gives an empty array.
     */
    public static PathSegment[] parsePathData(final String pathData) {
        final ArrayList<PathSegment> l = new ArrayList<PathSegment>();
        int start = 0;
        // end starts at 1 so the first character, taken as the opening command, is not treated as
        // a split point.
        int end = 1;
        while (end < pathData.length()) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < pathData.length(); end++) {
                final char c = pathData.charAt(end);
                // Each product is non-positive exactly when c lies in 'A'..'Z' or 'a'..'z'.
                if (((c - 90) * (c - 65) <= 0 || (c - 122) * (c - 97) <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            // Surrounding whitespace is trimmed, so a run of only spaces becomes empty and is
            // skipped.
            final String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] params;
                // Close commands take no numbers. Every other command has its text after the
                // letter scanned for numbers.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold;
                        // copyFloatArray trims the array to count afterwards.
                        final float[] results = new float[segment.length()];
                        final int totalLength = segment.length();
                        int startPosition = 1;
                        int count = 0;
                        while (startPosition < totalLength) {
                            int endPosition = startPosition;
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean foundSeparator = false;
                            boolean keepEnd = false;
                            // find where the current number ends
                            for (; endPosition < segment.length(); endPosition++) {
                                final char ch = segment.charAt(endPosition);
                                // Spaces and commas end a number and are consumed, because
                                // startPosition later moves one past them.
                                if (ch == ' ') {
                                    afterExponent = false;
                                    foundSeparator = true;
                                } else if (ch == 'E' || ch == 'e') {
                                    afterExponent = true;
                                } else {
                                    switch (ch) {
                                        case ',':
                                            afterExponent = false;
                                            foundSeparator = true;
                                            break;
                                        case '-':
                                            // a minus not following an exponent starts a new number
                                            if (endPosition != startPosition && !afterExponent) {
                                                foundSeparator = true;
                                                // keepEnd leaves the minus sign at the start of the
                                                // next number instead of skipping it. For example,
                                                // "10-5" yields 10 and -5, while "1e-5" stays one
                                                // number.
                                                keepEnd = true;
                                            }
                                            afterExponent = false;
                                            break;
                                        case '.':
                                            // a second dot starts a new number
                                            if (!seenDot) {
                                                seenDot = true;
                                            } else {
                                                foundSeparator = true;
                                                keepEnd = true;
                                            }
                                            afterExponent = false;
                                            break;
                                        default:
                                            afterExponent = false;
                                            break;
                                    }
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            // Consecutive separators produce an empty span, which is skipped
                            // rather than parsed.
                            if (startPosition < endPosition) {
                                results[count] = Float.parseFloat(segment.substring(startPosition, endPosition));
                                count++;
                            }
                            startPosition = keepEnd ? endPosition : endPosition + 1;
                        }
                        params = copyFloatArray(results, count);
                    }
                    catch (NumberFormatException e) {
                        // The failing segment text is added to the message, with the
                        // NumberFormatException kept as the cause.
                        throw new RuntimeException(StringFormat.concat("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    params = new float[0];
                }
                l.add(new PathSegment(segment.charAt(0), params));
            }
            // The command letter that ended this segment becomes the start of the next one.
            start = end;
            ++end;
        }
        // After the loop, a final one-character command such as the trailing z in "M0 0z" has not
        // been added yet, so it is added here without parameters.
        if (end - start == 1 && start < pathData.length()) {
            l.add(new PathSegment(pathData.charAt(start), new float[0]));
        }
        return l.toArray(new PathSegment[0]);
    }

    /**
     * Errors thrown while parsing propagate as they are; only failures inside applyToPath are
     * wrapped with the full path string.
     */
    public static Path createPath(final String path) {
        final Path result = new Path();
        final PathSegment[] segs = parsePathData(path);
        try {
            PathSegment.applyToPath(segs, result);
        }
        catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing " + path, e);
        }
        return result;
    }

    public static Object newHashStorage(final int size) {
        // Accepts powers of two from 2 to 2^30. A table of 256 or fewer uses byte[], up to 65536
        // uses short[], and larger uses int[]; for example, 512 gives a short[] and 300 throws.
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            return (size <= 256) ? new byte[size] : ((size <= 65536) ? new short[size] : new int[size]);
        }
        throw new IllegalArgumentException(StringFormat.concatInt("must be power of 2 between 2^1 and 2^30: ", size));
    }


    /**
     * deep copy
     * @param data input path
     * @return a deep copy
     */
    public static PathSegment[] deepCopyPathData(final PathSegment[] data) {
        final PathSegment[] copy = new PathSegment[data.length];
        for (int i = 0; i < data.length; ++i) {
            copy[i] = new PathSegment(data[i]);
        }
        return copy;
    }

    public static boolean documentExists(final MyApplication resolver, final Uri document) {
        final ContentResolver contentResolver = resolver.getContentResolver();
        Cursor c = null;
        try {
            // Only the row count matters; any exception during the query or count is logged and
            // reported as false.
            c = contentResolver.query(document, new String[]{"document_id"}, null, null, null);
            return c.getCount() > 0;
        }
        catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return false;
        }
        finally {
            closeQuietly(c);
        }
    }

    /**
     * Rounds to the nearest unit, away from zero, and right-aligns the result in six characters.
     * 999499 ns gives "999 µs", 999500 ns gives "1 ms", and -1500 ns gives "-2 µs". The seconds
     * suffix carries a trailing space to match the width of "ms" and "µs".
     */
    public static final String formatDuration(final long nanos) {
        final String formatted;
        if (nanos <= -999500000L) {
            formatted = (nanos - 500000000) / 1000000000 + " s ";
        } else if (nanos <= -999500L) {
            formatted = (nanos - 500000) / 1000000 + " ms";
        } else if (nanos <= 0L) {
            formatted = (nanos - 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500L) {
            formatted = (nanos + 500) / 1000 + " \u00b5s";
        } else if (nanos < 999500000L) {
            formatted = (nanos + 500000) / 1000000 + " ms";
        } else {
            formatted = (nanos + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{formatted}, 1));
    }

    /**
     * Matching is exact and case-sensitive; any other string throws IOException.
     */
    public static HttpProtocol parseProtocol(final String protocol) throws IOException {
        if (protocol.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        }
        if (protocol.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        }
        if (protocol.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        }
        if (protocol.equals("h2")) {
            return HttpProtocol.HTTP_2;
        }
        if (protocol.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        }
        if (protocol.equals("quic")) {
            return HttpProtocol.QUIC;
        }
        throw new IOException("Unexpected protocol: " + protocol);
    }

    /**
     * Cached reflective handle to the button drawable field; it is set back to null once reading
     * it fails.
     */
    public static Field buttonDrawableField;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so the field search runs at
     * most once.
     */
    public static boolean reflectionReady;

    public static Drawable getButtonDrawable(final CompoundButton button) {
        // From API 23 the helper is used and the reflection cache is never touched.
        if (Build.VERSION.SDK_INT >= 23) {
            return ButtonCompat.getButtonDrawable(button);
        }
        if (!CompatUtils.reflectionReady) {
            try {
                (CompatUtils.buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable")).setAccessible(true);
            }
            catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", (Throwable)e);
            }
            CompatUtils.reflectionReady = true;
        }
        if (CompatUtils.buttonDrawableField != null) {
            try {
                return (Drawable) CompatUtils.buttonDrawableField.get(button);
            }
            catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", (Throwable)e);
                // Clearing the field makes later calls skip reflection and return null.
                CompatUtils.buttonDrawableField = null;
            }
        }
        return null;
    }

    /**
     * Returns a new filter object on each call, chosen only by whether the registration is active.
     */
    public static final CellFilter registrationState(final NetworkRegistrationInfo info) {
        if (info.isRegistered()) {
            return new FilteredCellFilter();
        }
        return new UnregisteredState();
    }

    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        return manufacturer + " " + model;
    }

    /**
     * Reuses the holder's cached wrapper when it wraps an equal database. Otherwise it stores a
     * new wrapper in the holder and returns it, and a null holder fails the not-null check.
     */
    public static Database getCachedConnection(final DbRefHolder refHolder, final SQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        final Database cached = refHolder.cached;
        if (cached != null && cached.db.equals(database)) {
            return cached;
        }
        return refHolder.cached = new Database(database);
    }

    /**
     * Check if an error has a cause and its message mentions "getsockname failed".
     */
    public static final boolean isSocketNameFailure(final AssertionError error) {
        final Logger logger = SocketLogger.logger;
        if (error.getCause() != null) {
            final String message = error.getMessage();
            // The match is case-sensitive, and a null message counts as no match.
            final boolean b = message != null ? StringsKt.contains(message, "getsockname failed", false) : false;
            return b;
        }

        return false;
    }

    /**
     * Only result code -1 is handled. A previous persisted grant is released first, and the stored
     * URI is cleared even if the release fails.
     */
    public static void handleStorageResult(final AppCompatActivity activity, final int resultCode, final Intent resultData) {
        if (resultCode == -1) {
            try {
                final Uri oldRoot = MyApplication.storageHolder.getUri();
                if (oldRoot != null) {
                    try {
                        activity.getContentResolver().releasePersistableUriPermission(oldRoot, 3);
                    }
                    catch (SecurityException ignored) {}
                    finally {
                        MyApplication.storageHolder.setUri(null);
                    }
                }
                final Uri treeUri = resultData.getData();
                final int takeFlags = resultData.getFlags();
                // The new tree URI is granted and persisted before it is stored. If either step
                // throws, the catch below logs the error and shows the toast without saving the
                // URI.
                activity.grantUriPermission(activity.getPackageName(), treeUri, takeFlags);
                activity.getContentResolver().takePersistableUriPermission(treeUri, 3);
                // set root path to treeUri;
                MyApplication.storageHolder.setUri(treeUri);
            }
            catch (Exception e) {
                Timber.e(e, "persistStorageUri(): Failed to persist storage uri", new Object[0]);
                Toast.makeText(activity, R.string.toast_persist_storage, Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(activity, R.string.toast_persist_storage, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isTargetSdkMismatch(final Activity activity) {
        // True only on a device running exactly API 26 when the app's target SDK is above 26.
        return activity.getApplicationInfo().targetSdkVersion > 26 && Build.VERSION.SDK_INT == 26;
    }

    /**
     * Keeps value's bits outside mask and takes bits inside it; with mask 7, mergeBits(0x2B, 5, 7)
     * gives 0x2D.
     */
    public static int mergeBits(final int value, final int bits, final int mask) {
        return (value & ~mask) | (bits & mask);
    }

    public static int computeEntrySize(final int index) {
        // Indexes below 32 cost 4 each and later ones 2. For example, index 31 gives 128 and index
        // 32 gives 66.
        final int perEntry = (index < 32) ? 4 : 2;
        return (index + 1) * perEntry;
    }


}
