/*
 * Tests BackgroundTask, which is built from a kind number and a target object and acts on that
 * target when run. Each test picks kinds and checks the effect on real or Robolectric-shadowed
 * objects: the collector service's GPS check, tile cache cleanup, purge and precache, a Room
 * invalidation refresh, a draining task runner, a LiveData hand-over, and many widget kinds. The
 * run helper builds the task and runs it at once on the calling thread, so every effect not posted
 * to a looper can be checked on the next line.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.t0stbrot.soft.towercollector.CollectorService;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.config.Configuration;
import org.osmdroid.config.DefaultConfigurationProvider;
import org.osmdroid.tileprovider.MapTileCache;
import org.osmdroid.tileprovider.MapTilePreCache;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileAreaList;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    final Application app = RuntimeEnvironment.getApplication();

    static void run(int kind, Object target) {
        new BackgroundTask(kind, target).run();
    }

    @Test
    public void gpsCheckRunsAgainEvery15Seconds() {
        LocationManager locations = app.getSystemService(LocationManager.class);
        // GPS is enabled before the service is created, so creation already puts gpsStatus at 1.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CollectorService service = Robolectric.buildService(CollectorService.class).create().get();
        assertEquals(1, service.gpsStatus);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix is stamped 14 seconds ahead, so the check cannot change status until it runs
        // again.
        fix.setTime(System.currentTimeMillis() + 14000);
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(1, service.gpsStatus);
        // The status changes only when the looper reaches the full 15 seconds: at 14 it is still
        // 1, at 15 it is 2 and has details.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, service.gpsStatus);
        assertNotNull(service.gpsStatusDetails);
    }

    @Test
    public void tileCacheCleanupPurgeAndPrecache() {
        SQLiteDatabase db = SqlTileWriter.getDb();
        db.delete("tiles", null, null);
        for (int key = 1; key <= 10; key++) {
            // Ten tiles of 1000 bytes each, with expires set to 100 - key, so key 10 expires first
            // (at 90) and key 1 last (at 99).
            db.execSQL("INSERT INTO tiles VALUES (?, 'p', ?, ?)", new Object[] {key, new byte[1000], 100 - key});
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);");
        DefaultConfigurationProvider config = Configuration.getInstance();
        config.tileFileSystemCacheMaxBytes = 0;
        // A max of 0 forces a trim, and setting the trim target 2500 bytes under the file size
        // means the cleanup must free at least 2500 bytes.
        config.tileFileSystemCacheTrimBytes = SqlTileWriter.db_file.length() - 2500;
        run(-1, null);
        // The normal limit is set back right after the run so later cleanups do not trim again.
        config.tileFileSystemCacheMaxBytes = 600L * 1024 * 1024;
        // the three tiles that expire first go: 3000 bytes free the 2500 asked for
        assertEquals("1,2,3,4,5,6,7", DatabaseUtils.stringForQuery(db, "SELECT group_concat(key) FROM (SELECT key FROM tiles ORDER BY key)", null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Kind 0 empties the tiles table, and the toast shows only after the main looper runs.
        run(0, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(SqlTileWriter.getDb(), "tiles"));
        assertEquals("Tile cache purged", ShadowToast.getTextOfLatestToast());

        MapTileCache cache = new MapTileCache();
        ColorDrawable cached = new ColorDrawable();
        // Tile 1 is already cached, so the precache must leave it alone and act only on tile 2.
        cache.putTile(1, cached);
        // preventive downloads forbidden by the source, then a provider without a source
        ArrayList<MapTileModuleProviderBase> providers = new ArrayList<>(List.of(new MapTileDownloader(new OnlineTileSourceBase(2)), new MapTileDownloader(null)));
        run(28, new MapTilePreCache(providers, new MapTileAreaList(1, 2), cache));
        // Neither provider fetched tile 2, and the cached tile 1 is still the same object.
        assertSame(cached, cache.getMapTile(1));
        assertNull(cache.getMapTile(2));
        providers.add(new MapTileDownloader(new OnlineTileSourceBase(0)));
        // Adding the third provider is enough for the precache to fetch tile 2.
        run(28, new MapTilePreCache(providers, new MapTileAreaList(1, 2), cache));
        assertNotNull(cache.getMapTile(2));
    }

    @Test
    public void invalidationRefreshTellsObserversOnce() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        InvalidationTracker tracker = new InvalidationTracker(new RoomDatabase(db));
        // Table ids 1 and 3 are marked invalidated and id 2 is not; the observer watches ids 1 and
        // 2, named cells and stats.
        db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        List<Set<String>> seen = new ArrayList<>();
        tracker.observerMap.add(Map.entry(new Object(), new InvalidationTracker.ObserverWrapper(new int[] {1, 2}, new String[] {"cells", "stats"}, seen::add)));

        // With pendingRefresh false the run tells no one.
        run(27, tracker);
        assertEquals(0, seen.size());
        tracker.pendingRefresh.set(true);
        run(27, tracker);
        // Only tables that are both watched and invalidated are reported: id 1 gives cells, id 2
        // is clean, and id 3 is not watched; the flag and every invalidated mark are then cleared.
        assertEquals(List.of(Set.of("cells")), seen);
        assertFalse(tracker.pendingRefresh.get());
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM room_table_modification_log WHERE invalidated = 1", null));

        // a failing query is logged and tells no one
        db.execSQL("DROP TABLE room_table_modification_log");
        tracker.pendingRefresh.set(true);
        run(27, tracker);
        // The observer still has only its first notification.
        assertEquals(1, seen.size());
        db.close();
    }

    @Test
    public void taskRunnerDrainsAndGoesOnElsewhereAfterAFailure() throws InterruptedException {
        // One worker thread, so tasks handed to the executor run in order.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        TaskRunner runner = new TaskRunner(new TaskRunner.RealBackend(executor));
        TaskQueue queue = new TaskQueue(runner, "Q1");
        // A synchronized list, since tasks may add to it from the pool thread as well as the test
        // thread.
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        runner.ready.add(new Task("a", queue, () -> ran.add("a")));
        runner.ready.add(new Task("b", queue, () -> {
            throw new IllegalStateException("b failed");
        }));
        runner.ready.add(new Task("c", queue, () -> ran.add("c")));
        // b's exception reaches the caller of run, but c still runs afterwards, as the list after
        // termination shows with a and c.
        assertThrows(IllegalStateException.class, new BackgroundTask(3, runner)::run);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "c"), ran);
    }

    @Test
    public void postedValueIsHandedOver() {
        androidx.lifecycle.LiveData value = new androidx.lifecycle.LiveData();
        value.f = "posted";
        // Kind 14 hands the value in f over to mData, and f is left equal to LiveData.k.
        run(14, value);
        assertEquals("posted", value.mData);
        assertSame(androidx.lifecycle.LiveData.k, value.f);
    }

    @Test
    public void uiKindsOnTheirWidgets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(app);
        pager.setScrollState(2);
        // Kind 1 takes the pager from scroll state 2 back to 0.
        run(1, pager);
        assertEquals(0, pager.mScrollState);

        com.google.android.material.textfield.TextInputLayout field = new com.google.android.material.textfield.TextInputLayout(app);
        View icon = field.endLayout.endIconView;
        boolean[] clicked = new boolean[1];
        icon.setOnClickListener(v -> clicked[0] = true);
        // Kind 2 clicks the end icon of the text field.
        run(2, field);
        assertTrue(clicked[0]);

        androidx.core.widget.ListViewAutoScrollHelper autoScroll = new androidx.core.widget.ListViewAutoScrollHelper(new ListView(app));
        autoScroll.p = true;
        autoScroll.b.d = 1f;
        // With p set and b.d at 1, kind 6 leaves both p and n false.
        run(6, autoScroll);
        assertFalse(autoScroll.p || autoScroll.n);

        DrawerLayout drawers = new DrawerLayout(app);
        View drawer = new View(app);
        drawers.addView(drawer, new DrawerLayout.LayoutParams(100, 100, Gravity.LEFT));
        drawers.layout(0, 0, 400, 400);
        // A 100 px drawer placed fully off-screen to the left, at -100.
        drawer.layout(-100, 0, 0, 100);
        DrawerLayout.ViewDragCallback leftCallback = new DrawerLayout.ViewDragCallback(drawers, Gravity.LEFT);
        ViewDragHelper dragger = new ViewDragHelper(drawers, leftCallback);
        leftCallback.setDragger(dragger);
        // Kind 8 marks the drawer's layout params and the layout, and starts the dragger settling
        // (STATE_SETTLING, 2).
        run(8, leftCallback);
        assertTrue(((DrawerLayout.LayoutParams) drawer.getLayoutParams()).c && drawers.s);
        assertEquals(2, dragger.mDragState);
        // Kind 7 brings the dragger back to idle (0).
        run(7, dragger);
        assertEquals(0, dragger.mDragState);
        run(8, leftCallback);
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        dragger.continueSettling();
        // After another kind 8 run and 300 ms of settling, the drawer's left moves from -100 to
        // -80, so 20 px are in view.
        assertEquals(-80, drawer.getLeft());

        androidx.activity.ComponentActivity component = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        run(9, component);
        // Kind 9 finishes the activity.
        assertTrue(component.isFinishing());

        androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo effect = new androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo();
        run(10, new androidx.fragment.app.DefaultSpecialEffectsController.AnimationEndRunnable(new FrameLayout(app), icon, effect));
        // Kind 10 marks the animation info done.
        assertTrue(effect.done);

        androidx.fragment.app.DialogFragment dialogFragment = new androidx.fragment.app.DialogFragment();
        dialogFragment.mDialog = new Dialog(activity);
        Object[] dismissed = new Object[1];
        dialogFragment.mOnDismissListener = d -> dismissed[0] = d;
        run(11, dialogFragment);
        // Kind 11 passes the fragment's own dialog to the dismiss listener.
        assertSame(dialogFragment.mDialog, dismissed[0]);

        androidx.fragment.app.FragmentManagerImpl fragments = new androidx.fragment.app.FragmentManagerImpl();
        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
        fragments.mFragmentStore.makeActive(new androidx.fragment.app.FragmentStateManager(fragment));
        fragments.mPendingActions.add(new androidx.fragment.app.BackStackRecord(fragments).h(fragment));
        run(12, fragments);
        // Kind 12 runs the pending transaction, after which the fragment is no longer active.
        assertNull(fragments.mFragmentStore.findActiveFragment(fragment.mWho));

        androidx.media.MediaBrowserServiceCompat browser = new androidx.media.MediaBrowserServiceCompat();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        browser.mConnections.put(messenger.getBinder(), new androidx.media.MediaBrowserServiceCompat.ConnectionRecord(browser, new androidx.media.MediaBrowserServiceCompat.ServiceCallbacksCompat(messenger)));
        run(15, browser.mConnections.get(messenger.getBinder()));
        // Kind 15 removes the connection record from the browser's map.
        assertTrue(browser.mConnections.isEmpty());

        com.google.android.material.bottomsheet.BottomSheetBehavior sheet = new com.google.android.material.bottomsheet.BottomSheetBehavior();
        com.google.android.material.bottomsheet.BottomSheetBehavior.StateSettlingTracker settling = new com.google.android.material.bottomsheet.BottomSheetBehavior.StateSettlingTracker(sheet, icon);
        sheet.viewDragHelper = new ViewDragHelper(drawers, leftCallback);
        sheet.viewDragHelper.smoothSlideViewTo(icon, 0, 50);
        sheet.state = 2;
        // The tracker is given 3, while the sheet is at state 2 and still sliding.
        settling.a(3);
        run(16, settling);
        // While the helper is still settling, the run keeps state 2 and sets c; the test clears c
        // before the next run.
        assertEquals(2, sheet.state);
        assertTrue(settling.c);
        settling.c = false;
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        sheet.viewDragHelper.continueSettling();
        run(16, settling);
        // Once 300 ms of settling has passed, the same run moves the sheet to state 3.
        assertEquals(3, sheet.state);

        androidx.appcompat.app.ToolbarActionBar actionBar = new androidx.appcompat.app.ToolbarActionBar(app, new androidx.appcompat.app.AppCompatDelegateImpl.AppCompatWindowCallback(activity));
        actionBar.getMenu().add("stale");
        run(17, actionBar);
        // Kind 17 empties the action bar's menu.
        assertEquals(0, actionBar.getMenu().size());

        androidx.appcompat.graphics.drawable.DrawableContainerCompat fading = new androidx.appcompat.graphics.drawable.DrawableContainerCompat(0xff00ff00);
        run(18, fading);
        // Kind 18 leaves the drawable with an alpha above 0.
        assertTrue(fading.getAlpha() > 0);

        androidx.preference.EditTextPreferenceDialogFragmentCompat textDialog = new androidx.preference.EditTextPreferenceDialogFragmentCompat();
        textDialog.mEditText = new EditText(activity);
        run(19, textDialog);
        // Kind 19 shows the soft keyboard for the dialog's edit text.
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        View[] offered = new View[1];
        // The parent records the view it is offered, showing which list each kind hands on for
        // focus.
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public void focusableViewAvailable(View v) {
                offered[0] = v;
            }
        };
        androidx.preference.PreferenceFragmentCompat preferenceScreen = new androidx.preference.PreferenceFragmentCompat();
        parent.addView(preferenceScreen.mList = new ListView(app));
        run(20, preferenceScreen);
        // Kind 20 offers the preference list, and kind 13 offers the ListFragment's list.
        assertSame(preferenceScreen.mList, offered[0]);
        androidx.fragment.app.ListFragment list = new androidx.fragment.app.ListFragment();
        parent.addView(list.mList = new ListView(app));
        run(13, list);
        assertSame(list.mList, offered[0]);

        androidx.preference.PreferenceGroup group = new androidx.preference.PreferenceGroup();
        group.mIdRecycleCache.put("key", 1L);
        run(21, group);
        // Kind 21 empties the group's id recycle cache.
        assertTrue(group.mIdRecycleCache.isEmpty());

        androidx.preference.PreferenceGroupAdapter adapter = new androidx.preference.PreferenceGroupAdapter(List.of("a", "b"));
        run(22, adapter);
        // Kind 22 fills the adapter's visible list with the given preferences, in order.
        assertEquals(List.of("a", "b"), adapter.mVisiblePreferences);

        androidx.appcompat.widget.DropDownListView dropDown = new androidx.appcompat.widget.DropDownListView(app);
        dropDown.mResolveHoverRunnable = () -> { };
        run(23, dropDown);
        // Kind 23 runs and clears the hover runnable.
        assertNull(dropDown.mResolveHoverRunnable);

        androidx.appcompat.widget.Toolbar toolbar = new androidx.appcompat.widget.Toolbar(app);
        run(24, toolbar);
        // Kind 24 shows the toolbar's overflow.
        assertTrue(toolbar.overflowShowing);

        androidx.recyclerview.widget.FastScroller scroller = new androidx.recyclerview.widget.FastScroller();
        run(25, scroller);
        assertEquals(0, scroller.A);
        scroller.A = 2;
        run(25, scroller);
        // Kind 25 keeps A at 0 when it starts there; from 2 it moves A to 3 and z's duration is
        // 500 ms.
        assertEquals(3, scroller.A);
        assertEquals(500L, scroller.z.getDuration());

        androidx.recyclerview.widget.StaggeredGridLayoutManager grid = new androidx.recyclerview.widget.StaggeredGridLayoutManager();
        grid.hasGaps = true;
        run(26, grid);
        // Kind 26 asks for a layout and clears hasGaps.
        assertTrue(grid.layoutRequested && !grid.hasGaps);
    }
}
