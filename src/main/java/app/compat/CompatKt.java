/*
 * Static helpers grouped by concern. Some gate Android drawing, outline and flag calls by API
 * level. Some do focus geometry on rectangles, read and write UTF-8 files, and keep
 * WorkManager-style work specs and their database in order. Others validate HTTP headers and turn
 * telephony GSM identity and signal objects into the app's cell records. Apart from the constant
 * CHUNK_CHARS they share no state, and each result comes from the arguments and Build.VERSION
 * alone. Some chain together: isBestCandidate builds on isInBeam and getGapDistance, headersOf
 * runs both header checks on each pair, writeTextFile delegates to writeChunked, and toCellInfoGsm
 * takes a SignalStrength of the kind toSignalStrength builds.
 */
package app.compat;

import app.drawing.DrawTarget;

import app.work.Configuration;
import app.work.CursorUtils;
import app.work.Data;
import app.work.DataBuilder;
import androidx.work.Logger;
import app.work.WorkEntry;

import app.workimpl.WorkChain;
import app.workimpl.WorkDbTags;

import app.state.WorkGenerationalId;
import app.workspec.WorkSpec;
import app.workspec.WorkSpecDao;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellSignalStrengthGsm;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.band.BandEntry;
import app.band.BandResolver;
import app.bandinfo.BandInfo;
import app.cell.CellUtils;
import app.cellfilter.CellFilter;
import app.cellfilter.FilteredCellFilter;
import app.cellinfo.CellInfoGsm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.drawables.LayerDrawableWrapper;
import app.drawables.OutlineApi29;
import app.drawables.OutlineApi30;

import app.http.Headers;
import app.httputil.Strings;

import app.layers.LayerDrawableApi;

import app.plmn.CellPlmn;
import app.plmnmeta.FrequencyRange;

import app.query.QueryStatement;

import app.ranges.ValueUtils;

import app.signal.SignalStrength;

import app.tasks.Task;
import app.tasks.TaskContext;
import app.tasks.TaskResult;
import app.tasks.TaskState;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.internal.ProgressionUtilKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

/**
 * Abstract only because of draw; every other member is static, so the helpers are called without
 * an instance.
 */
public abstract class CompatKt {
    /** Null-out a half-open range of a reference array. */
    public static final void clearRange(Object[] arr, int from, int to) {
        // The range is half-open: clearRange(a, 2, 5) nulls a[2], a[3] and a[4], and from equal to
        // to clears nothing; indexes past the array end throw ArrayIndexOutOfBoundsException.
        Intrinsics.checkNotNullParameter(arr, "<this>");
        for (int index = from; index < to; index++) {
            arr[index] = null;
        }
    }

    /** API-version-gated `Outline.setPath`. */
    public static void setOutlinePath(android.graphics.Outline outline, Path path) {
        // From API 30 the path goes straight through. On API 29 a rejected path is swallowed.
        // Below 29 only convex paths are passed on, so a concave path leaves the outline as it
        // was.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            OutlineApi30.setPath(outline, path);
        } else if (sdk >= 29) {
            try {
                OutlineApi29.setPath(outline, path);
            } catch (IllegalArgumentException unused) {
                // A path the platform rejects leaves the outline unchanged.
            }
        } else if (path.isConvex()) {
            OutlineApi29.setPath(outline, path);
        }
    }

    /**
     * Apply (or clear) a solid tint on a [Drawable]. API 21 uses a color
     * filter instead of a tint. A tint of 0 clears any previous tint.
     */
    public static void setDrawableTint(Drawable drawable, int tint) {
        // A tint of 0 means "no tint", so fully transparent black can never be applied through
        // this method; it clears instead.
        boolean isTintSet = tint != 0;
        // On API 21 exactly, an SRC_IN color filter paints the tint over the drawable's pixels
        // while keeping their alpha; clearing passes a null filter rather than a null tint list.
        if (Build.VERSION.SDK_INT == 21) {
            if (isTintSet) {
                drawable.setColorFilter(tint, android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
            return;
        }
        if (isTintSet) {
            drawable.setTint(tint);
        } else {
            // A null tint list removes the tint altogether, where setTint would only change its
            // color.
            drawable.setTintList(null);
        }
    }

    /**
     * Workers with idle or content-uri constraints run through
     * ConstraintTrackingWorker; the original class name goes into the input data.
     */
    public static final WorkSpec withConstraintTrackingArgs(WorkSpec spec) {
        String targetClassName = ConstraintTrackingWorker.class.getName();
        String currentWorkerClassName = spec.workerClassName;
        // Specs already aimed at ConstraintTrackingWorker are left alone, so a second call does
        // not nest the class name. Specs needing neither device idle nor content-uri triggers come
        // back as the same object.
        if (!Intrinsics.areEqual(currentWorkerClassName, targetClassName) && (spec.constraints.requiresDeviceIdle || spec.constraints.hasContentUriTriggers)) {
            DataBuilder builder = new DataBuilder(0);
            Data oldData = spec.input;
            Intrinsics.checkNotNullParameter(oldData, "data");
            // Existing input values are copied first, so the rewritten worker still sees them; the
            // class-name key goes in afterwards and wins over any value already stored under that
            // key.
            builder.putAll(oldData.values);
            builder.values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", currentWorkerClassName);
            Data newData = builder.build();
            // After the copy the real worker class name survives only inside the input data.
            spec = WorkSpec.copyWith(spec, ConstraintTrackingWorker.class.getName(), newData);
        }
        return spec;
    }


    /** Write [text] to [file] as UTF-8 (see [writeChunked]). */
    public static void writeTextFile(File file, String text) {
        // Every throwable, checked IOException included, leaves through rethrowUndeclared
        // unwrapped, which is why the method declares no exceptions.
        try {
            java.nio.charset.Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(charset, "charset");
            // Opening the stream creates the file or truncates an existing one before any byte is
            // written.
            FileOutputStream out = new FileOutputStream(file);
            try {
                CompatKt.writeChunked(out, text, charset);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(out, th);
                }
            }
            out.close();
        } catch (Throwable th2) {
            throw CompatKt.rethrowUndeclared(th2);
        }
    }


    /**
     * Stream [text] to [out] as [charset]-encoded bytes, reusing two buffers.
     * Short texts are written in one go.
     */
    public static final void writeChunked(FileOutputStream out, String text, Charset charset) throws IOException {
        Intrinsics.checkNotNullParameter(text, "text");
        // Anything shorter than 16384 chars (2 × 8192) is encoded in one getBytes call, so the
        // chunk loop only ever handles texts of at least 16384 chars.
        if (text.length() < CompatKt.CHUNK_CHARS * 2) {
            byte[] bytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            out.write(bytes);
            return;
        }
        // REPLACE makes malformed or unmappable input, such as a lone surrogate, come out as
        // replacement bytes instead of an exception.
        CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer inChars = CharBuffer.allocate(CompatKt.CHUNK_CHARS);
        // The byte buffer holds a full char chunk at the encoder's worst case: for UTF-8
        // maxBytesPerChar is 3.0, giving 8192 × 3 = 24576 bytes, so one encode call never runs out
        // of room.
        ByteBuffer outBuf = ByteBuffer.allocate(CompatKt.CHUNK_CHARS * (int) Math.ceil(encoder.maxBytesPerChar()));
        Intrinsics.checkNotNullExpressionValue(outBuf, "allocate(...)");
        // Number of chars carried over at the start of the buffer (a split surrogate pair).
        int leftover = 0;
        int endExclusive;
        for (int offset = 0; offset < text.length(); offset = endExclusive) {
            // Each round reads at most CHUNK_CHARS minus the carried chars. A 20000-char text with
            // no surrogate split goes 0–8192, 8192–16384, then 16384–20000.
            int writeLen = Math.min(CompatKt.CHUNK_CHARS - leftover, text.length() - offset);
            endExclusive = offset + writeLen;
            char[] backing = inChars.array();
            Intrinsics.checkNotNullExpressionValue(backing, "array(...)");
            // New chars are copied behind any carried char at index 0, so a split surrogate pair
            // is rejoined in order.
            text.getChars(offset, endExclusive, backing, leftover);
            ((Buffer) inChars).limit(writeLen + leftover);
            // endOfInput is true only for the last slice, letting the encoder treat a trailing
            // unpaired surrogate as malformed and replace it rather than wait for more input.
            boolean finalChunk = endExclusive == text.length();
            // leftover is set to 1 on the guess that one char stays behind, and reset to 0 below
            // once the encoder has consumed everything.
            leftover = 1;
            // With room for the whole chunk the encoder should stop only on underflow; overflow or
            // an error result throws IllegalStateException.
            if (!encoder.encode(inChars, outBuf, finalChunk).isUnderflow()) {
                throw new IllegalStateException("Check failed.");
            }
            out.write(outBuf.array(), 0, outBuf.position());
            // An unconsumed char, such as a high surrogate whose low half starts the next slice,
            // is moved to index 0 and carried into the next round.
            if (inChars.position() != inChars.limit()) {
                inChars.put(0, inChars.get());
            } else {
                leftover = 0;
            }
            ((Buffer) inChars).clear();
            ((Buffer) outBuf).clear();
        }
    }

    public static boolean hasInputType(EditText editText) {
        // Any input-type bits make this true; an input type of 0 is the only value counted as
        // none.
        return editText.getInputType() != 0;
    }

    public static int withImmutableFlag(int flags) {
        // Below API 23 the flags come back untouched; from 23 the fixed bit 67108864 is ORed in,
        // and a value that already has it stays the same.
        if (Build.VERSION.SDK_INT < 23) {
            return flags;
        }
        return flags | 67108864;
    }

    /** Null-safe equality helper. */
    public static boolean objectsEqual(Object a, Object b) {
        // The identity test covers both-null and same-object cases; equals runs only on a non-null
        // a, so a null b is fine.
        return a == b || (a != null && a.equals(b));
    }

    /** Move the WorkManager database and its sidecar files into the no-backup directory (API 23+). */
    public static final void migrateWorkDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File LegacyListStoreFile = context.getDatabasePath("androidx.work.workdb");
        Intrinsics.checkNotNullExpressionValue(LegacyListStoreFile, "context.getDatabasePath(WORK_DATABASE_NAME)");
        // Nothing happens before API 23, or when no database file exists at the old path, so later
        // calls after a successful move do nothing.
        if (Build.VERSION.SDK_INT < 23 || !LegacyListStoreFile.exists()) return;
        Logger.get().info(WorkDbTags.TAG, "Migrating WorkDatabase to the no-backup directory");
        Map<File, File> migrationPaths;
        if (Build.VERSION.SDK_INT >= 23) {
            File databaseFile = context.getDatabasePath("androidx.work.workdb");
            Intrinsics.checkNotNullExpressionValue(databaseFile, "context.getDatabasePath(WORK_DATABASE_NAME)");
            File noBackUpDatabaseFile;
            if (Build.VERSION.SDK_INT < 23) {
                noBackUpDatabaseFile = context.getDatabasePath("androidx.work.workdb");
                Intrinsics.checkNotNullExpressionValue(noBackUpDatabaseFile, "context.getDatabasePath(WORK_DATABASE_NAME)");
            } else {
                File noBackupFilesDir = context.getNoBackupFilesDir();
                Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                // The database keeps its file name and moves only its directory, to the app's
                // no-backup files directory.
                noBackUpDatabaseFile = new File(noBackupFilesDir, "androidx.work.workdb");
            }
            // Map each suffixed sidecar file, then the database itself, to its new location.
            String[] suffixes = WorkDbTags.SUFFIXES;
            int capacity = MapsKt.mapCapacity(suffixes.length);
            // Capacity is at least 16. LinkedHashMap keeps insertion order, so every suffixed
            // sidecar file is moved before the main database file added last below. Each suffix is
            // appended to both paths, so a sidecar always lands next to the moved database.
            LinkedHashMap<File, File> pathsMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String suffix : suffixes) {
                String sourcePath = databaseFile.getPath() + suffix;
                File suffixFrom = new File(sourcePath);
                String targetPath = noBackUpDatabaseFile.getPath() + suffix;
                pathsMap.put(suffixFrom, new File(targetPath));
            }
            if (pathsMap.isEmpty()) {
                // With no suffixes configured, only the database file itself is moved.
                Map mapOf = Collections.singletonMap(databaseFile, noBackUpDatabaseFile);
                Intrinsics.checkNotNullExpressionValue(mapOf, "singletonMap(...)");
                migrationPaths = mapOf;
            } else {
                LinkedHashMap mutableMap = new LinkedHashMap<File, File>(pathsMap);
                mutableMap.put(databaseFile, noBackUpDatabaseFile);
                migrationPaths = mutableMap;
            }
        } else {
            migrationPaths = MapsKt.emptyMap();
        }
        for (Map.Entry<File, File> entry : migrationPaths.entrySet()) {
            File source = entry.getKey();
            File target = entry.getValue();
            // Missing source files are skipped without logging, so a database lacking some sidecar
            // files still migrates.
            if (source.exists()) {
                if (target.exists()) {
                    Logger.get().warning(WorkDbTags.TAG, "Over-writing contents of " + target);
                }
                // renameTo reports failure by returning false rather than throwing; a failed
                // rename is only logged and the loop goes on to the next file.
                boolean success = source.renameTo(target);
                String response = "Renaming " + source + " to " + target + " failed";
                if (success) {
                    response = "Migrated " + source + " to " + target;
                }
                Logger.get().info(WorkDbTags.TAG, response);
            }
        }
    }

    public static Drawable combineDrawables(Drawable first, Drawable second, int width, int height) {
        // A null layer yields the other drawable unchanged; both null yields null.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // Whether the caller gave both sizes is recorded before the -1 placeholders are filled,
        // because only a caller-given size makes the pre-23 path wrap the second layer.
        boolean hasExplicitSize = width != -1 && height != -1;
        // -1 means unset: the size falls back to second's intrinsic size, then to first's when
        // second reports -1 too.
        if (width == -1) {
            width = second.getIntrinsicWidth();
            if (width == -1) {
                width = first.getIntrinsicWidth();
            }
        }
        if (height == -1) {
            height = second.getIntrinsicHeight();
            if (height == -1) {
                height = first.getIntrinsicHeight();
            }
        }
        // A size larger than first on either axis is shrunk to fit inside first at the same aspect
        // ratio. For first 100×100 and a requested 200×100 the ratio is 2.0 ≥ 1.0, giving 100×50.
        if (width > first.getIntrinsicWidth() || height > first.getIntrinsicHeight()) {
            float ratioY = (float) width / height;
            if (ratioY >= (float) first.getIntrinsicWidth() / first.getIntrinsicHeight()) {
                width = first.getIntrinsicWidth();
                height = (int) (width / ratioY);
            } else {
                height = first.getIntrinsicHeight();
                width = (int) (ratioY * height);
            }
        }
        // From API 23 the layer drawable is sized through LayerDrawableApi; the older path below
        // places the second layer with insets instead.
        if (Build.VERSION.SDK_INT >= 23) {
            Drawable[] layers = {first, second};
            LayerDrawable layeredDrawable = new LayerDrawable(layers);
            LayerDrawableApi.setIntrinsicSize(layeredDrawable, width, height);
            LayerDrawableApi.applyDefaults(layeredDrawable);
            return layeredDrawable;
        }
        if (hasExplicitSize) {
            second = new LayerDrawableWrapper(second, width, height);
        }
        Drawable[] layers2 = {first, second};
        LayerDrawable layeredDrawable2 = new LayerDrawable(layers2);
        // Half the leftover space goes on each side, clamped at 0, centring the second layer.
        // First 100×100 with size 100×50 gives insets 0 left and right, 25 top and bottom.
        int dx = Math.max((first.getIntrinsicWidth() - width) / 2, 0);
        int sw = Math.max((first.getIntrinsicHeight() - height) / 2, 0);
        layeredDrawable2.setLayerInset(1, dx, sw, dx, sw);
        return layeredDrawable2;
    }

    /** Wrap and mutate the drawable when a tint list is given; otherwise mutate it only if forced. */
    public static Drawable mutateForTint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode, boolean forceMutate) {
        // Null in, null out, whatever the other arguments.
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            // Wrapping then mutating gives a drawable whose tint changes do not reach other
            // drawables sharing the same constant state; the mode is set only when one is given.
            Drawable wrapped = ValueUtils.wrapDrawable(drawable).mutate();
            if (tintMode != null) {
                wrapped.setTintMode(tintMode);
            }
            return wrapped;
        }
        if (forceMutate) {
            // Without a tint list the original instance is returned, mutated only when forceMutate
            // is true.
            drawable.mutate();
        }
        return drawable;
    }

    public static int[] addCheckedState(int[] state) {
        // The input array is never changed. If state_checked is already present the same array is
        // returned. Otherwise the first 0 slot is filled in a copy, so {a, 0, 0} becomes {a,
        // checked, 0}, and with no 0 slot the array grows by one with checked at the end.
        for (int j = 0; j < state.length; j++) {
            int attr = state[j];
            if (attr == android.R.attr.state_checked) {
                return state;
            }
            if (attr == 0) {
                int[] copy = (int[]) state.clone();
                copy[j] = android.R.attr.state_checked;
                return copy;
            }
        }
        int[] newState = Arrays.copyOf(state, state.length + 1);
        newState[state.length] = android.R.attr.state_checked;
        return newState;
    }

    /** Pull a solid color out of a drawable as a ColorStateList (ColorStateListDrawable on API 29+). */
    public static ColorStateList extractColorStateList(Drawable drawable) {
        // Only a plain ColorDrawable or, from API 29, a ColorStateListDrawable yields a list;
        // every other drawable, and null, gives null.
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /** Whether rect1, lying in the source's beam, beats rect2 as the next focus target. */
    public static boolean isBestCandidate(int focusDir, Rect source, Rect rect1, Rect rect2) {
        // rect1 can win only when it lies in the source's beam and rect2 does not. Then rect1 wins
        // outright when rect2 is not wholly beyond the source's leading edge. For example,
        // direction 130 with source.bottom 100 and rect2.top 80 returns true.
        boolean rect1InSrcBeam = isInBeam(focusDir, source, rect1);
        if (isInBeam(focusDir, source, rect2) || !rect1InSrcBeam) {
            return false;
        }
        if (focusDir != 17 && focusDir != 33 && focusDir != 66 && focusDir != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if ((focusDir == 17 && source.left < rect2.right)
                || (focusDir == 66 && source.right > rect2.left)
                || (focusDir == 33 && source.top < rect2.bottom)
                || (focusDir == 130 && source.bottom > rect2.top)) {
            return true;
        }
        // For 33 and 130 rect1 also loses when its gap is at least the source-to-rect2 distance,
        // floored at 1. With direction 130, source.bottom 100, rect1.top 120 (gap 20) and
        // rect2.bottom 300 (distance 200), 20 < 200 so rect1 wins.
        if (focusDir != 17 && focusDir != 66) {
            int rect1Gap = getGapDistance(focusDir, source, rect1);
            int rect1ToRect2Gap;
            if (focusDir == 17) {
                rect1ToRect2Gap = source.left - rect2.left;
            } else if (focusDir == 33) {
                rect1ToRect2Gap = source.top - rect2.top;
            } else if (focusDir == 66) {
                rect1ToRect2Gap = rect2.right - source.right;
            } else if (focusDir == 130) {
                rect1ToRect2Gap = rect2.bottom - source.bottom;
            } else {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            if (rect1Gap >= Math.max(1, rect1ToRect2Gap)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInBeam(int focusDir, Rect source, Rect dest) {
        // For 17 and 66 the rects must overlap vertically, for 33 and 130 horizontally, and
        // touching edges count. Source rows 0–50 and dest rows 50–80 are in beam for direction 17
        // because 80 ≥ 0 and 50 ≤ 50.
        if (focusDir != 17 && focusDir != 66) {
            if (focusDir != 33 && focusDir != 130) {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            return dest.right >= source.left && dest.left <= source.right;
        }
        return dest.bottom >= source.top && dest.top <= source.bottom;
    }

    public static boolean isOutsideInDirection(int focusDir, Rect src, Rect dest) {
        // For 130, dest must end below src.bottom and either start below src.top or begin at or
        // after src.bottom. src top 0, bottom 50 and dest top 40, bottom 90 qualify (0 < 40 and 50
        // < 90); the other three directions mirror this on their axes.
        if (focusDir != 17) {
            if (focusDir != 33) {
                if (focusDir != 66) {
                    if (focusDir != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    return (src.top < dest.top || src.bottom <= dest.top) && src.bottom < dest.bottom;
                }
                return (src.left < dest.left || src.right <= dest.left) && src.right < dest.right;
            }
            return (src.bottom > dest.bottom || src.top >= dest.bottom) && src.top > dest.top;
        }
        return (src.right > dest.right || src.left >= dest.right) && src.left > dest.left;
    }

    /** Gap between source and dest along the focus direction, never negative. */
    public static int getGapDistance(int direction, Rect source, Rect dest) {
        int nearEdge;
        int farEdge;
        // The gap is dest.top − source.bottom for 130, dest.left − source.right for 66, source.top
        // − dest.bottom for 33 and source.left − dest.right for 17. With source.bottom 100 and
        // dest.top 120 the gap for 130 is 20, and overlapping rects give 0.
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    nearEdge = dest.top;
                    farEdge = source.bottom;
                } else {
                    nearEdge = dest.left;
                    farEdge = source.right;
                }
            } else {
                nearEdge = source.top;
                farEdge = dest.bottom;
            }
        } else {
            nearEdge = source.left;
            farEdge = dest.right;
        }
        return Math.max(0, nearEdge - farEdge);
    }

    /**
     * Throw when enqueuing a graph would push the count of content-uri-trigger
     * workers over the configured limit. Does nothing below API 24.
     */
    public static final void checkContentUriTriggerLimit(WorkDatabase workDatabase, Configuration configuration, WorkChain workChain) {
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        // The chains are walked from a stack: each chain's work is counted, then its parent chains
        // are pushed.
        ArrayList tempQueue = CollectionsKt.arrayListOf(new WorkChain[]{workChain});
        int enqueuedTriggerCount = 0;
        while (!tempQueue.isEmpty()) {
            final WorkChain chainToReduce = (WorkChain) CollectionsKt.removeLast(tempQueue);
            List chainChildren = chainToReduce.children;
            int enqueuedTriggerCountToUpdate = 0;
            if (!chainChildren.isEmpty()) {
                Iterator iterator = chainChildren.iterator();
                while (iterator.hasNext()) {
                    WorkEntry elementToReduce = (WorkEntry) iterator.next();
                    // Each work item whose constraints have content-uri trigger URIs adds exactly
                    // one to this chain's count.
                    int elementTriggerCount = elementToReduce.workSpec.constraints.hasContentUriTriggerUris() ? 1 : 0;
                    enqueuedTriggerCountToUpdate += elementTriggerCount;
                    // The running sum is checked after each add, so a wrap past Integer.MAX_VALUE
                    // into negatives throws instead of undercounting.
                    if (enqueuedTriggerCountToUpdate < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            enqueuedTriggerCount += enqueuedTriggerCountToUpdate;
            if (chainToReduce.parents != null) {
                tempQueue.addAll(chainToReduce.parents);
            }
        }
        // When the new work adds no triggers the database is not queried at all.
        if (enqueuedTriggerCount == 0) {
            return;
        }
        WorkSpecDao dao = workDatabase.workSpecDao();
        // The query counts stored specs with a non-empty trigger column whose state is not 2, 3 or
        // 5.
        QueryStatement sqliteQuery = QueryStatement.acquire("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0);
        WorkDatabase workDatabase2 = dao.database;

        workDatabase2.assertNotSuspendingTransaction();
        Cursor cursorQuery = CursorUtils.query(workDatabase2, sqliteQuery, false);
        int alreadyEnqueued = 0;
        try {
            // An empty cursor leaves the already-enqueued count at 0.
            if (cursorQuery.moveToFirst()) {
                alreadyEnqueued = cursorQuery.getInt(0);
            }
        } finally {
            // The cursor is closed and the statement released even when reading the count throws.
            cursorQuery.close();
            sqliteQuery.release();
        }
        int limit = configuration.contentUriTriggerWorkersLimit;
        // The check is strict: with a limit of 8 and 6 already enqueued, 2 more pass (8) but 3
        // more (9) throw.
        if (alreadyEnqueued + enqueuedTriggerCount > limit) {
            throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " + limit + ";\nalready enqueued count: " + alreadyEnqueued + ";\ncurrent enqueue operation count: " + enqueuedTriggerCount + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
        }
    }

    /** Validate a header name: non-empty, printable ASCII without spaces. */
    public static void checkHeaderName(String name) {
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        // Only '!' (0x21) to '~' (0x7E) pass, which rules out space, control chars, DEL and
        // non-ASCII. "Content Type" fails at index 7, reported as 0x20, because %#04x prints the
        // char code in hex with a 0x prefix padded to four places.
        for (int index = 0; index < length; index++) {
            char ch = name.charAt(index);
            if ('!' > ch || ch >= 127) {
                Object[] formatArgs = {Integer.valueOf(ch), Integer.valueOf(index), name};
                String message = Strings.format("Unexpected char %#04x at %d in header name: %s", Arrays.copyOf(formatArgs, 3));
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * Validate a header value: tab or printable ASCII. The value is left out
     * of the error message when [name] is a sensitive header.
     */
    public static void checkHeaderValue(String value, String name) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char ch = value.charAt(index);
            // Tab and 0x20–0x7E pass, so inner spaces are allowed but a newline is not. "ab\ncd"
            // fails at index 2 with 0x0a.
            if (ch != '\t' && (' ' > ch || ch >= 127)) {
                String suffix = Strings.isSensitive(name) ? "" : ": ".concat(value);
                Object[] formatArgs = {Integer.valueOf(ch), Integer.valueOf(index), name};
                String message = Strings.format("Unexpected char %#04x at %d in %s value", Arrays.copyOf(formatArgs, 3));
                throw new IllegalArgumentException((message + suffix).toString());
            }
        }
    }

    /** Append `count` comma-separated "?" placeholders. */
    public static final void appendPlaceholders(StringBuilder sb, int count) {
        // count 3 appends "?,?,?"; a count of 0 or below appends nothing.
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }

    public static final WorkGenerationalId toWorkGenerationalId(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "<this>");
        return new WorkGenerationalId(workSpec.id, workSpec.state);
    }

    /** Distance between the centers of the two rects across the focus direction. */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        if (direction != 17 && direction != 33 && direction != 66 && direction != 130) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (direction != 17 && direction != 66) {
            return Math.abs((source.left + (source.width() / 2)) - (dest.left + (dest.width() / 2)));
        }
        return Math.abs((source.top + (source.height() / 2)) - (dest.top + (dest.height() / 2)));
    }

    /**
     * Pack alternating name/value pairs into a [Headers] bag. Each entry is
     * trimmed, then checked with [checkHeaderName] and [checkHeaderValue].
     */
    public static Headers headersOf(String... inputHeaders) {
        // An odd number of entries is rejected before any entry is checked.
        if (inputHeaders.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // Trimming works on a copy, so the caller's array is never changed.
        String[] namesAndValues = inputHeaders.clone();
        int length = namesAndValues.length;
        for (int index = 0; index < length; index++) {
            String entry = namesAndValues[index];
            if (entry == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            // Entries are trimmed before validation, so leading or trailing spaces never trigger
            // the character checks; a value that is all spaces becomes empty and passes.
            namesAndValues[index] = StringsKt.trim(entry).toString();
        }
        // This is the index of the last name. Four entries give 2, so pairs start at 0 and 2; an
        // empty array gives -1, the loop is skipped and an empty Headers is returned.
        int lastPairIndex = ProgressionUtilKt.getProgressionLastElement(0, namesAndValues.length - 1, 2);
        if (lastPairIndex >= 0) {
            int pairIndex = 0;
            while (true) {
                String name = namesAndValues[pairIndex];
                String value = namesAndValues[pairIndex + 1];
                CompatKt.checkHeaderName(name);
                CompatKt.checkHeaderValue(value, name);
                if (pairIndex == lastPairIndex) {
                    break;
                }
                pairIndex += 2;
            }
        }
        return new Headers(namesAndValues);
    }

    /**
     * The cast to T is erased, so the throwable is thrown as is, with no wrapping; the
     * RuntimeException return type only lets callers write "throw rethrowUndeclared(...)", and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUndeclared(Throwable th) throws T {
        throw (T) th;
    }

    /** Read the whole file at [file] into a UTF-8 [String]. */
    public static String readTextFile(File file) throws IOException {
        java.nio.charset.Charset charset = Charsets.UTF_8;
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        // The whole file is read into memory; a read failure closes the reader through
        // closeFinally and propagates.
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
        String strReadText;
        try {
            strReadText = TextStreamsKt.readText(reader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(reader, th);
            }
        }
        reader.close();
        return strReadText;
    }

    /**
     * Build a [CellInfoGsm] from a [android.telephony.CellIdentityGsm], or null
     * when the cell carries too little identifying information.
     */
    public static CellInfoGsm toCellInfoGsm(
            CellIdentityGsm cellIdentity,
            int slotIndex,
            CellFilter cellFilter,
            SignalStrength signalStrength,
            Long timestampMillis,
            CellPlmn cellPlmn,
            int mask
    ) {
        // Bits 8 and 0x10 of mask replace the timestamp and the PLMN with null.
        if ((mask & 8) != 0) {
            timestampMillis = null;
        }
        if ((mask & 0x10) != 0) {
            cellPlmn = null;
        }
        Intrinsics.checkNotNullParameter(cellIdentity, "<this>");
        Intrinsics.checkNotNullParameter(signalStrength, "signal");
        // With no PLMN supplied, or one masked out, it is derived from the identity: string
        // MCC/MNC getters from API 28, the int getters below.
        if (cellPlmn == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                FrequencyRange frequencyRange = CellPlmn.FREQUENCY_RANGE;
                cellPlmn = CellUtils.createPlmn(cellIdentity.getMccString(), cellIdentity.getMncString());
            } else {
                FrequencyRange frequencyRange = CellPlmn.FREQUENCY_RANGE;
                cellPlmn = CellUtils.createPlmnFromCodes(cellIdentity.getMcc(), cellIdentity.getMnc());
            }
        }
        // cid and lac become null when the reported value falls outside the record's allowed
        // range.
        Integer cid = ValueUtils.toIntIfInRange(cellIdentity.getCid(), CellInfoGsm.CID_RANGE);
        Integer LAC = ValueUtils.toIntIfInRange(cellIdentity.getLac(), CellInfoGsm.LAC_RANGE);
        Integer BSIC = null;
        // BSIC (Base Station Identity Code) is only on API ≥ 24.
        if (Build.VERSION.SDK_INT >= 24) {
            // On YAL-L41 with a FilteredCellFilter, a BSIC of 0 is treated as
            // Int.MAX_VALUE so that the range check drops it.
            int bsic2 = Intrinsics.areEqual(Build.MODEL, "YAL-L41")
                    && (cellFilter instanceof FilteredCellFilter)
                    && cellIdentity.getBsic() == 0
                    ? Integer.MAX_VALUE
                    : cellIdentity.getBsic();
            BSIC = ValueUtils.toIntIfInRange(bsic2, CellInfoGsm.BSIC_RANGE);
        }
        Integer arfcn = null;
        // ARFCN (Absolute RF Channel Number) is only on API ≥ 24.
        if (Build.VERSION.SDK_INT >= 24) {
            arfcn = ValueUtils.toIntIfInRangeOrNull(cellIdentity.getArfcn(), BandInfo.ARFCN_RANGE);
        }
        BandInfo bandInfo = null;
        // A band is looked up only with a usable ARFCN; a null PLMN passes a null code to the
        // lookup.
        if (arfcn != null) {
            BandEntry[] bandEntryArr = BandResolver.bands;
            int arfcnValue = arfcn;
            String plmnString = cellPlmn != null ? cellPlmn.code : null;
            bandInfo = BandResolver.lookupBand(plmnString, arfcnValue);
        }
        // Reject cells without both cid and lac unless ARFCN or BSIC is known
        // and the filtered-cell path is off.
        if ((cid == null || LAC == null) && ((arfcn == null && BSIC == null) || (cellFilter instanceof FilteredCellFilter))) {
            // A cell with a cid but no lac, an in-range ARFCN and a non-filtered cell filter is
            // kept with a null lac; the same cell under a FilteredCellFilter is dropped here.
            return null;
        }
        // Without cid and lac, a -113 dBm reading is cleared.
        if (cid == null && LAC == null) {
            Integer dbm = signalStrength.dbm;
            if(dbm != null && dbm==-113){
                signalStrength = SignalStrength.copy(signalStrength,null,null,6);
            }
        }
        // The slot index and any timestamp left after masking pass through unchanged.
        return new CellInfoGsm(cellPlmn, cid, LAC, BSIC, bandInfo, signalStrength, cellFilter, slotIndex, timestampMillis);
    }

    /**
     * Extract a [SignalStrength] reading from a GSM signal object. Below API 29
     * the bit error rate is read reflectively; on API 24–25 the timing advance
     * is read from the `mTa` / `mTimingAdvance` fields, from API 26 via the getter.
     */
    public static final SignalStrength toSignalStrength(CellSignalStrengthGsm cellSignalStrengthGsm) {
        // Each of the three readings becomes null when unavailable or outside its range.
        Integer dbmInRange = ValueUtils.toIntIfInRange(cellSignalStrengthGsm.getDbm(), SignalStrength.DBM_RANGE);
        Integer berValue = null;
        Integer reflectedBer = null;

            if (Build.VERSION.SDK_INT >= 29) {
                berValue = ValueUtils.toIntIfInRange(cellSignalStrengthGsm.getBitErrorRate(), SignalStrength.BER_RANGE);
            } else {
                // ── Reflection fallback ────────────────────────────────────────────────
                try {
                    Class<?> clsGsm = cellSignalStrengthGsm.getClass();
                    // getDeclaredField searches only the runtime class itself and throws when the
                    // field is absent. That and any access failure are caught below, leaving the
                    // bit error rate null.
                    Field fldBer = clsGsm.getDeclaredField("mBitErrorRate");
                    Object valBer = null;
                    if (fldBer != null) {
                        fldBer.setAccessible(true);
                        valBer = fldBer.get(cellSignalStrengthGsm);
                    }
                    reflectedBer = (valBer instanceof Integer) ? (Integer) valBer : null;
                }catch (Throwable unused){}

                berValue=reflectedBer!=null?ValueUtils.toIntIfInRange(reflectedBer.intValue(), SignalStrength.BER_RANGE):null;

            }
        Integer taValue = null;

        // Below API 24 the timing advance is never read and stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            // ── API 26+ : public getter getTimingAdvance() ─────────────
            taValue = ValueUtils.toIntIfInRange(cellSignalStrengthGsm.getTimingAdvance(), SignalStrength.TA_RANGE);
        } else if (Build.VERSION.SDK_INT >= 24) {
            // ── API 24–25 : raw mTa / mTimingAdvance fields, the latter preferred ──
            Integer reflMTa  = CursorUtils.readIntField( "mTa",  (Object) cellSignalStrengthGsm);
            Integer reflMTA = CursorUtils.readIntField("mTimingAdvance", (Object) cellSignalStrengthGsm);

            if(reflMTA!=null) {
                reflMTa = reflMTA;
            }
            // When neither reflected field yields a value the timing advance stays null.
            if(reflMTa!=null) {
                taValue = ValueUtils.toIntIfInRange(reflMTa, SignalStrength.TA_RANGE);
            }
        }
        return new SignalStrength(dbmInRange, berValue, taValue);
    }

    /** Compare a slice of an array element-wise with a list. */
    public static final boolean rangeEqualsList(Object[] array, int offset, int length, List<?> list) {
        // A size mismatch returns false before any element is read; elements array[offset] to
        // array[offset + length − 1] are compared with null-safe equality.
        if (length != list.size()) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (!Intrinsics.areEqual(array[offset + index], list.get(index))) {
                return false;
            }
        }
        return true;
    }

    /** Format a slice of an array; the collection itself prints as "(this Collection)". */
    public static final String arrayToString(Object[] array, int offset, int length, Collection collection) {
        // Capacity is a guess of three chars per element plus brackets; a length of 0 gives "[]".
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int index = 0; index < length; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            Object obj = array[offset + index];
            // The test is identity, not equals, so only the very collection passed in prints as
            // the marker.
            if (obj == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Chars encoded per round in writeChunked; texts shorter than twice this are written without
     * chunking.
     */
    private static final int CHUNK_CHARS = 8192;

    public static TaskResult executeWithResult(Task task) {
        // The context and result point at each other before the task runs, so the task can reach
        // the result through the context.
        TaskContext ctx = new TaskContext();
        ctx.state = new TaskState();
        TaskResult result = new TaskResult( ctx);
        ctx.result = result;
        // The value starts as the task's class and is replaced only by a non-null return value.
        ctx.value = task.getClass();

        try {
            Object retVal = task.execute(ctx);
            if (retVal != null) {
                ctx.value = retVal;
            }
        } catch (Exception e) {
            result.context.setError(e);
        }

        return result;
    }

    public abstract void draw(DrawTarget target, float x, float y);

}
