/*
 * Tests FragmentStore in each of the roles its constructors set up: converting raw GSM and LTE
 * readings into asu and dBm pairs, tracking added and active fragments, dispatching queued calls
 * onto a thread pool, and storing system ids through a WorkDatabase. Each test builds its own
 * instance, so no state carries between tests. The call test reaches into the queue fields through
 * raw ArrayDeque casts to seed calls and runnables before calling finishCall.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStateManager;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calls.HttpCall;
import signal.SignalStrength;

@RunWith(RobolectricTestRunner.class)
public class FragmentStoreTest {

    /**
     * A fresh SignalStrength per call, so each assertion sees only the asuLevel and dbm that
     * updateGsmSignalStrength wrote for that one input.
     */
    private static SignalStrength gsm(int value) {
        SignalStrength signal = new SignalStrength();
        FragmentStore.updateGsmSignalStrength(signal, value);
        return signal;
    }

    private static SignalStrength lte(int value) {
        SignalStrength signal = new SignalStrength();
        FragmentStore.updateLteSignalStrength(signal, value);
        return signal;
    }

    /**
     * Comparing both values as one list makes a failure report asu and dBm side by side.
     */
    private static void assertLevels(int asu, int dbm, SignalStrength signal) {
        assertEquals(Arrays.asList(asu, dbm), Arrays.asList(signal.asuLevel, signal.dbm));
    }

    @Test
    public void asuToDbm() {
        // GSM takes either form of the same reading: asu 10 and -93 dBm give the same pair, since
        // 2 * 10 - 113 = -93, while 99 sets both fields to Integer.MAX_VALUE.
        assertLevels(10, -93, gsm(10));
        assertLevels(10, -93, gsm(-93));
        assertLevels(Integer.MAX_VALUE, Integer.MAX_VALUE, gsm(99));
        // LTE pairs asu and dBm 140 apart, so 50 maps to -90 and 0 to -140; asu 120 is held at -43
        // dBm, and the dBm inputs -150 and -40 keep their dBm but get asu 0 and 97.
        assertLevels(50, -90, lte(50));
        assertLevels(0, -140, lte(0));
        assertLevels(120, -43, lte(120));
        assertLevels(Integer.MAX_VALUE, Integer.MAX_VALUE, lte(99));
        assertLevels(50, -90, lte(-90));
        assertLevels(0, -150, lte(-150));
        assertLevels(97, -40, lte(-40));
    }

    @Test
    public void fragments() {
        FragmentStore store = new FragmentStore(4);
        // assertSame shows that an empty store hands out the shared immutable
        // Collections.EMPTY_LIST itself rather than a new list.
        assertSame(Collections.EMPTY_LIST, store.getAddedFragments());
        Fragment first = new Fragment();
        store.addFragment(first);
        assertTrue(first.mAdded);
        // Adding a fragment that is already added throws, and the list still holds it once.
        assertThrows(IllegalStateException.class, () -> store.addFragment(first));
        assertEquals(Collections.singletonList(first), store.getAddedFragments());

        Fragment nested = new Fragment();
        // The nested fragment lives only in the child store of first, so the deep lookup can find
        // it only while first is active here.
        first.mChildFragmentManager.mFragmentStore.makeActive(new FragmentStateManager(nested));
        FragmentStateManager state = new FragmentStateManager(first);
        store.makeActive(state);
        // A second makeActive for the same fragment with a new state manager leaves the first one
        // in place, as the single-entry list proves.
        store.makeActive(new FragmentStateManager(first));
        assertSame(first, store.findActiveFragment(first.mWho));
        assertSame(nested, store.findFragmentByWhoDeep(nested.mWho));
        assertEquals(Collections.singletonList(state), store.getActiveFragments());

        // makeInactive leaves a null slot: getActiveFragmentsOrNulls shows it, getActiveFragments
        // drops it, and the deep search no longer reaches the nested fragment.
        store.makeInactive(state);
        assertNull(store.findActiveFragment(first.mWho));
        assertTrue(store.getActiveFragments().isEmpty());
        assertEquals(Collections.singletonList(null), store.getActiveFragmentsOrNulls());
        assertNull(store.findFragmentByWhoDeep(nested.mWho));
        store.makeActive(state);
        assertSame(first, store.findActiveFragment(first.mWho));
    }

    @Test
    public void callDispatcherAndExecutor() throws Exception {
        FragmentStore dispatcher = new FragmentStore(2);
        HttpCall call = new HttpCall();
        ((ArrayDeque) dispatcher.queuedCalls).add(call);
        ((ArrayDeque) dispatcher.runningCalls).add(new HttpCall());
        CountDownLatch ran = new CountDownLatch(1);
        ((ArrayDeque) dispatcher.activeFragments).add((Runnable) ran::countDown);
        // The count is 2 before the finish, with one call in queuedCalls and one in runningCalls.
        assertEquals(2, dispatcher.runningCallsCount());
        // finishing a call promotes the ready call to running and runs it on the pool
        dispatcher.finishCall(call);
        // After the finish the count is still 2, and the seeded runnable has left activeFragments.
        assertEquals(2, dispatcher.runningCallsCount());
        assertTrue(((ArrayDeque) dispatcher.activeFragments).isEmpty());
        // The latch proves the runnable really ran on the pool, with up to 5 seconds allowed.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        ((ThreadPoolExecutor) dispatcher.addedFragments).shutdown();
        // Once the pool is shut down, finishing the same call again ends in an AssertionError.
        assertThrows(AssertionError.class, () -> dispatcher.finishCall(call));

        FragmentStore executor = new FragmentStore();
        executor.ensureExecutorService();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) executor.addedFragments;
        // A second ensureExecutorService keeps the first pool instead of building another.
        executor.ensureExecutorService();
        assertSame(pool, executor.addedFragments);
        // Pool threads are named "okhttp Dispatcher".
        assertEquals("okhttp Dispatcher", pool.submit(() -> Thread.currentThread().getName()).get());
        pool.shutdown();
    }

    @Test
    public void systemIdInfoThroughWorkDatabase() {
        // The store works as a DAO over a Room database built on the Robolectric application.
        FragmentStore dao = new FragmentStore(new WorkDatabase_Impl(RuntimeEnvironment.getApplication()));
        // SystemIdInfo takes generation, then systemId, then workSpecId, as the field checks below
        // confirm.
        dao.insertSystemIdInfo(new SystemIdInfo(1, 42, "spec"));
        dao.insertSystemIdInfo(new SystemIdInfo(2, 7, "spec"));
        // Lookups match on workSpecId and generation together, so generation 0 of the same spec
        // finds nothing.
        assertEquals(42, dao.getSystemIdInfo(new WorkGenerationalId("spec", 1)).systemId);
        assertNull(dao.getSystemIdInfo(new WorkGenerationalId("spec", 0)));
        // Inserting the same spec and generation again replaces systemId 42 with 43, and the row
        // for generation 2 is left alone.
        dao.insertSystemIdInfo(new SystemIdInfo(1, 43, "spec"));
        SystemIdInfo info = dao.getSystemIdInfo(new WorkGenerationalId("spec", 1));
        assertEquals(Arrays.asList("spec", 1, 43), Arrays.asList(info.workSpecId, info.generation, info.systemId));
        assertEquals(7, dao.getSystemIdInfo(new WorkGenerationalId("spec", 2)).systemId);
        assertNull(dao.getSystemIdInfo(new WorkGenerationalId("other", 1)));
    }
}
