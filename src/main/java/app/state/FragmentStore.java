/*
 * Holds state for three unrelated roles whose shape is picked by the constructor, plus two static
 * signal-strength converters that touch no fields. The fragment layout (kind 4) keeps an added
 * list and a who→state map, where inactive fragments stay as null entries. The call layout (kind
 * 2) keeps ready calls in activeFragments and moves them into runningCalls, capped at 64, then
 * runs them on a thread pool that is built lazily into addedFragments. The SystemIdInfo layout
 * pairs a work database with its inserter. Methods cast the fields to the type their layout
 * expects, so an instance must only be used with its own layout's methods.
 */
package app.state;

import app.work.CursorUtils;

import timber.log.Timber;
import httputil.NamedThreadFactory;
import app.httputil.Strings;
import util.CursorColumns;
import util.SignalLevels;
import kotlin.jvm.internal.Intrinsics;
import app.query.QueryStatement;
import signal.SignalStrength;
import calls.HttpCall;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import android.database.Cursor;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.FragmentStateManager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The four Object fields change meaning per layout, so calling a method meant for another layout
 * fails with ClassCastException.
 */
public final class FragmentStore {
    /**
     * addedFragments is the added-fragment list (kind 4), the lazily built executor (kind 2) or
     * the work database (SystemIdInfo layout).
     */
    public Object addedFragments;
    public Object activeFragments;
    public Object runningCalls;
    public Object queuedCalls;

    public FragmentStore(int kind) {
        switch (kind) {
            // Call layout: ready calls, running calls and the queue that finishCall removes from
            // and runningCallsCount counts.
            case 2:
                activeFragments = new ArrayDeque();
                runningCalls = new ArrayDeque();
                queuedCalls = new ArrayDeque();
                break;
            // Fragment layout: addedFragments and activeFragments are used; queuedCalls is left
            // null here, yet makeInactive reads it as a FragmentManagerViewModel for retained
            // fragments.
            case 4:
                addedFragments = new ArrayList();
                activeFragments = new HashMap();
                runningCalls = new HashMap();
                break;
            default:
                addedFragments = new ArrayMap(0);
                activeFragments = new SparseArray<>();
                runningCalls = new LongSparseArray();
                queuedCalls = new ArrayMap(0);
                break;
        }
    }

    public FragmentStore() {

    }

    /** The SystemIdInfo layout: the work database and its SystemIdInfo inserter. */
    public FragmentStore(WorkDatabase_Impl database) {
        addedFragments = database;
        // insertSystemIdInfo casts activeFragments back to this inserter, which writes through the
        // same database.
        activeFragments = new EntityInserter(database, 3);
    }

    /**
     * Non-negative input is read as ASU and converted to dBm; negative input is read as dBm and
     * converted to ASU. Example: ASU 10 gives 10*2-113 = -93 dBm.
     */
    public static void updateGsmSignalStrength(SignalStrength signalStrength, int gsmSignalStrength) {
        Timber.d("update(): Updating GSM signal strength = %s", new Object[]{gsmSignalStrength});
        // 99 is turned into Integer.MAX_VALUE, which is then stored as both asuLevel and dbm.
        if (gsmSignalStrength == 99) {
            gsmSignalStrength = Integer.MAX_VALUE;
        }
        if (gsmSignalStrength >= 0) {
            int dbm = gsmSignalStrength * 2 - 113;
            // Without this override, MAX_VALUE*2-113 would overflow int and leave a meaningless
            // dBm.
            if (gsmSignalStrength == Integer.MAX_VALUE || gsmSignalStrength == 99) {
                dbm = Integer.MAX_VALUE;
            }
            signalStrength.asuLevel = gsmSignalStrength;
            signalStrength.dbm = dbm;
            return;
        }
        // Negative values are already dBm, so they are kept as dbm and mapped to ASU by
        // SignalLevels.
        signalStrength.asuLevel = SignalLevels.dbmToAsu(gsmSignalStrength);
        signalStrength.dbm = gsmSignalStrength;
    }

    /**
     * Same split as the GSM version but on the LTE scale: ASU 0..97 maps onto -140..-43 dBm.
     */
    public static void updateLteSignalStrength(SignalStrength signalStrength, int lteSignalStrength) {
        Timber.d("update(): Updating LTE signal strength = %s", new Object[]{lteSignalStrength});
        if (lteSignalStrength == 99) {
            lteSignalStrength = Integer.MAX_VALUE;
        }
        if (lteSignalStrength >= 0) {
            // Clamped at both ends. Examples: ASU 0 gives -140, ASU 50 gives -90, and ASU 97 or
            // more gives -43.
            int dbm = (lteSignalStrength == Integer.MAX_VALUE || lteSignalStrength == 99)
                    ? Integer.MAX_VALUE
                    : lteSignalStrength <= 0
                    ? -140
                    : lteSignalStrength >= 97
                    ? -43
                    : -140 + (lteSignalStrength);
            signalStrength.asuLevel = lteSignalStrength;
            signalStrength.dbm = dbm;
            return;
        }
        // Inverse mapping: -140 dBm or less stays ASU 0, -43 dBm or more gives 97, and -90 dBm
        // gives 140-90 = 50.
        int asu = 0;
        if (lteSignalStrength == Integer.MAX_VALUE || lteSignalStrength == 99) {
            asu = Integer.MAX_VALUE;
        } else if (lteSignalStrength > -140) {
            asu = lteSignalStrength >= -43 ? 97 : 140 + (lteSignalStrength);
        }
        signalStrength.asuLevel = asu;
        signalStrength.dbm = lteSignalStrength;
    }

    /**
     * A duplicate add throws before anything changes. The contains check runs outside the lock
     * that guards the add itself.
     */
    public void addFragment(Fragment fragment) {
        if (((ArrayList) addedFragments).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }

        // Locks on the list itself so that getAddedFragments can copy it without seeing a
        // half-done add.
        synchronized (((ArrayList) addedFragments)) {
            ((ArrayList) addedFragments).add(fragment);
        }

        fragment.mAdded = true;
    }

    /**
     * Synchronized so that concurrent callers cannot build two pools. With zero core threads, an
     * unbounded maximum, a 60 s keep-alive and a SynchronousQueue, each task is handed straight to
     * an idle thread or a new one, and idle threads end after a minute.
     */
    public synchronized void ensureExecutorService() {
        if (((ThreadPoolExecutor) addedFragments) == null) {
            final TimeUnit unit1 = TimeUnit.SECONDS;
            final SynchronousQueue synchronousQueue = new SynchronousQueue();
            final String name = Strings.clientName + " Dispatcher";
            Intrinsics.checkNotNullParameter(name, "name");
            final NamedThreadFactory threadFactory = new NamedThreadFactory(name, false);
            addedFragments = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit1, synchronousQueue, threadFactory);
        }
        Intrinsics.checkNotNull(((ThreadPoolExecutor) addedFragments));
    }

    /**
     * Looks only at this manager's own map; an unknown who, or one whose entry was nulled by
     * makeInactive, returns null.
     */
    public Fragment findActiveFragment(String who) {
        FragmentStateManager fragmentStateManager = (FragmentStateManager) ((HashMap) activeFragments).get(who);
        if (fragmentStateManager != null) {
            return fragmentStateManager.mFragment;
        }
        return null;
    }

    /**
     * Searches depth first: each active fragment is matched on mWho, and if it does not match, its
     * child manager's store is searched before moving to the next entry. who must not be null.
     */
    public Fragment findFragmentByWhoDeep(String who) {
        for (FragmentStateManager fragmentStateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            // Null placeholders left by makeInactive are skipped.
            if (fragmentStateManager == null) continue;
            Fragment fragment = fragmentStateManager.mFragment;
            if (!who.equals(fragment.mWho)) {
                fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentByWhoDeep(who);
            }
            if (fragment != null) return fragment;
        }
        return null;
    }


    /**
     * Removes the call under the instance lock and throws AssertionError if it was not in
     * queuedCalls. It then promotes ready calls so that they can use the capacity.
     */
    public void finishCall(HttpCall call) {
        Intrinsics.checkNotNullParameter(call, "call");
        final Object queuedItem2 = queuedCalls;
        synchronized (this) {
            if (!((ArrayDeque) queuedItem2).remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
        promoteAndExecuteCalls();
    }

    /**
     * Returns a new list, so callers can iterate while the map changes; null placeholders are left
     * out.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager fragmentStateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager);
            }
        }
        return arrayList;
    }

    /**
     * Keeps one slot per map entry, with null for inactive placeholders, so the size equals the
     * map's size.
     */
    public ArrayList getActiveFragmentsOrNulls() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager fragmentStateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager.mFragment);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * An empty store returns the shared immutable empty list; otherwise it returns a snapshot copy
     * taken under the list's lock, which later adds do not change.
     */
    public List getAddedFragments() {
        if (((ArrayList) addedFragments).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (((ArrayList) addedFragments)) {
            return new ArrayList((ArrayList) addedFragments);
        }
    }

    /**
     * Looks up one row by both work_spec_id and generation, and returns null when no row matches;
     * only the first row is read.
     */
    public SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        QueryStatement query = QueryStatement.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        query.bindString(id.workSpecId, 1);
        query.bindLong(2, id.generation);
        final WorkDatabase database = (WorkDatabase_Impl) this.addedFragments;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = CursorUtils.query(database, query, false);
        // The finally block closes the cursor and releases the statement even when column lookup
        // or reading throws.
        try {
            final int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "work_spec_id");
            final int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "generation");
            final int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "system_id");
            SystemIdInfo systemIdInfo = null;
            if (cursor.moveToFirst()) {
                final String workSpecId = cursor.getString(columnIndexOrThrow);
                final int generation = cursor.getInt(columnIndexOrThrow2);
                final int systemId = cursor.getInt(columnIndexOrThrow3);
                systemIdInfo = new SystemIdInfo(generation, systemId, workSpecId);
            }
            return systemIdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
     * back instead of committing it.
     */
    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        final WorkDatabase database = (WorkDatabase_Impl) this.addedFragments;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final EntityInserter inserter = (EntityInserter) this.activeFragments;
            inserter.insert(systemIdInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Does nothing when a non-null state is already registered for this who; a null placeholder
     * from makeInactive is replaced.
     */
    public void makeActive(FragmentStateManager state) {
        final Fragment fragment = state.mFragment;
        final String who = fragment.mWho;
        if (((HashMap) activeFragments).get(who) != null) return;

        ((HashMap) activeFragments).put(fragment.mWho, state);
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Stores null rather than removing the key, so the fragment still appears as a null slot in
     * getActiveFragmentsOrNulls. The log line is written only if a state was actually there.
     */
    public void makeInactive(FragmentStateManager state) {
        final Fragment fragment = state.mFragment;
        if (fragment.mRetainInstance) {
            ((FragmentManagerViewModel) queuedCalls).removeRetainedFragment(fragment);
        }
        if ((FragmentStateManager) ((HashMap) activeFragments).put(fragment.mWho, null) != null && FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Under the lock, ready calls move in order from activeFragments to runningCalls until 64 are
     * running. Example: with 62 running and 5 ready, 2 move and 3 stay queued. The chosen calls
     * are submitted to the executor after the lock is released.
     */
    public void promoteAndExecuteCalls() {
        byte[] bytes = Strings.EMPTY_BYTE_ARRAY;
        ArrayList executableCalls = new ArrayList();
        synchronized (this) {
            final Iterator iterator = ((ArrayDeque) activeFragments).iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "readyAsyncCalls.iterator()");
            // Ready calls move to the running queue in order while fewer than 64 are running.
            while (iterator.hasNext()) {
                final Runnable asyncCall = (Runnable) iterator.next();
                if (((ArrayDeque) runningCalls)
                        .size() >= 64) {
                    break;
                }
                iterator.remove();
                executableCalls.add(asyncCall);
                ((ArrayDeque) runningCalls).add(asyncCall);
            }
            runningCallsCount();
        }

        // Returning early when nothing was promoted avoids building the executor needlessly.
        if (executableCalls.size() <= 0) return;

        ensureExecutorService();
        for (Object asyncCall : executableCalls) {
            ((ThreadPoolExecutor) addedFragments).execute((Runnable) asyncCall);
        }
    }

    /**
     * Counts runningCalls plus queuedCalls under the same lock that the promotion uses.
     */
    public synchronized int runningCallsCount() {
        return ((ArrayDeque) runningCalls).size()
                + ((ArrayDeque) queuedCalls).size();
    }
}
