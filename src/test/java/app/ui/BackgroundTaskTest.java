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

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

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
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CollectorService service = Robolectric.buildService(CollectorService.class).create().get();
        assertEquals(1, service.gpsStatus);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis() + 14000);
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(1, service.gpsStatus);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, service.gpsStatus);
        assertNotNull(service.gpsStatusDetails);
    }

    @Test
    public void tileCacheCleanupPurgeAndPrecache() {
        SQLiteDatabase db = SqlTileWriter.getDb();
        db.delete("tiles", null, null);
        for (int key = 1; key <= 10; key++) {
            db.execSQL("INSERT INTO tiles VALUES (?, 'p', ?, ?)", new Object[] {key, new byte[1000], 100 - key});
        }
        db.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);");
        DefaultConfigurationProvider config = Configuration.getInstance();
        config.tileFileSystemCacheMaxBytes = 0;
        config.tileFileSystemCacheTrimBytes = SqlTileWriter.db_file.length() - 2500;
        run(-1, null);
        config.tileFileSystemCacheMaxBytes = 600L * 1024 * 1024;
        // the three tiles that expire first go: 3000 bytes free the 2500 asked for
        assertEquals("1,2,3,4,5,6,7", DatabaseUtils.stringForQuery(db, "SELECT group_concat(key) FROM (SELECT key FROM tiles ORDER BY key)", null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        run(0, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(SqlTileWriter.getDb(), "tiles"));
        assertEquals("Tile cache purged", ShadowToast.getTextOfLatestToast());

        MapTileCache cache = new MapTileCache();
        ColorDrawable cached = new ColorDrawable();
        cache.putTile(1, cached);
        // preventive downloads forbidden by the source, then a provider without a source
        ArrayList<MapTileModuleProviderBase> providers = new ArrayList<>(List.of(new MapTileDownloader(new OnlineTileSourceBase(2)), new MapTileDownloader(null)));
        run(28, new MapTilePreCache(providers, new MapTileAreaList(1, 2), cache));
        assertSame(cached, cache.getMapTile(1));
        assertNull(cache.getMapTile(2));
        providers.add(new MapTileDownloader(new OnlineTileSourceBase(0)));
        run(28, new MapTilePreCache(providers, new MapTileAreaList(1, 2), cache));
        assertNotNull(cache.getMapTile(2));
    }

    @Test
    public void invalidationRefreshTellsObserversOnce() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        InvalidationTracker tracker = new InvalidationTracker(new RoomDatabase(db));
        db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        List<Set<String>> seen = new ArrayList<>();
        tracker.observerMap.add(Map.entry(new Object(), new InvalidationTracker.ObserverWrapper(new int[] {1, 2}, new String[] {"cells", "stats"}, seen::add)));

        run(27, tracker);
        assertEquals(0, seen.size());
        tracker.pendingRefresh.set(true);
        run(27, tracker);
        assertEquals(List.of(Set.of("cells")), seen);
        assertFalse(tracker.pendingRefresh.get());
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM room_table_modification_log WHERE invalidated = 1", null));

        // a failing query is logged and tells no one
        db.execSQL("DROP TABLE room_table_modification_log");
        tracker.pendingRefresh.set(true);
        run(27, tracker);
        assertEquals(1, seen.size());
        db.close();
    }

    @Test
    public void taskRunnerDrainsAndGoesOnElsewhereAfterAFailure() throws InterruptedException {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        TaskRunner runner = new TaskRunner(new TaskRunner.RealBackend(executor));
        TaskQueue queue = new TaskQueue(runner, "Q1");
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        runner.ready.add(new Task("a", queue, () -> ran.add("a")));
        runner.ready.add(new Task("b", queue, () -> {
            throw new IllegalStateException("b failed");
        }));
        runner.ready.add(new Task("c", queue, () -> ran.add("c")));
        assertThrows(IllegalStateException.class, new BackgroundTask(3, runner)::run);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(List.of("a", "c"), ran);
    }

    @Test
    public void postedValueIsHandedOver() {
        androidx.lifecycle.x_2 value = new androidx.lifecycle.x_2();
        value.f = "posted";
        run(14, value);
        assertEquals("posted", value.e);
        assertSame(androidx.lifecycle.x_2.k, value.f);
    }

    @Test
    public void uiKindsOnTheirWidgets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(app);
        pager.setScrollState(2);
        run(1, pager);
        assertEquals(0, pager.scrollState);

        com.google.android.material.textfield.TextInputLayout field = new com.google.android.material.textfield.TextInputLayout(app);
        View icon = field.d_2.h;
        boolean[] clicked = new boolean[1];
        icon.setOnClickListener(v -> clicked[0] = true);
        run(2, field);
        assertTrue(clicked[0]);

        U.e_2 autoScroll = new U.e_2(new ListView(app));
        autoScroll.p = true;
        autoScroll.b.d = 1f;
        run(6, autoScroll);
        assertFalse(autoScroll.p || autoScroll.n);

        androidx.drawerlayout.widget.DrawerLayout drawers = new androidx.drawerlayout.widget.DrawerLayout(app);
        View drawer = new View(app);
        drawers.addView(drawer, new a0.d(100, 100, Gravity.LEFT));
        drawers.layout(0, 0, 400, 400);
        drawer.layout(-100, 0, 0, 100);
        X.d dragger = new X.d(20);
        run(8, new a0.f_2(Gravity.LEFT, dragger, drawers));
        assertTrue(((a0.d) drawer.getLayoutParams()).c && drawers.s);
        assertTrue(dragger.h());
        assertEquals(-80, drawer.getLeft());
        run(7, dragger);
        assertEquals(0, dragger.state);

        androidx.activity.ComponentActivity component = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        run(9, component);
        assertTrue(component.isFinishing());

        androidx.fragment.app.e_2.SpecialEffect effect = new androidx.fragment.app.e_2.SpecialEffect();
        run(10, new androidx.fragment.app.e_2(new FrameLayout(app), icon, effect));
        assertTrue(effect.done);

        androidx.fragment.app.DialogFragment dialogFragment = new androidx.fragment.app.DialogFragment();
        dialogFragment.h0 = new Dialog(activity);
        Object[] dismissed = new Object[1];
        dialogFragment.Z = d -> dismissed[0] = d;
        run(11, dialogFragment);
        assertSame(dialogFragment.h0, dismissed[0]);

        androidx.fragment.app.I_2 fragments = new androidx.fragment.app.I_2();
        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
        fragments.mFragmentStore.makeActive(new androidx.fragment.app.N_2(fragment));
        fragments.mPendingActions.add(new androidx.fragment.app.a_2(fragments).h(fragment));
        run(12, fragments);
        assertNull(fragments.c.c(fragment.g));

        androidx.media.a_2.Service browser = new androidx.media.a_2.Service();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        browser.c.put(messenger.getBinder(), new androidx.media.a_2(browser, new androidx.media.a_2.Callbacks(messenger)));
        run(15, browser.c.get(messenger.getBinder()));
        assertTrue(browser.c.isEmpty());

        com.google.android.material.bottomsheet.BottomSheetBehavior sheet = new com.google.android.material.bottomsheet.BottomSheetBehavior();
        B1.i_2 settling = new B1.i_2(sheet, icon);
        sheet.N = new X.d(0);
        sheet.N.u(icon, 0, 50);
        sheet.M = 2;
        settling.a(3);
        run(16, settling);
        assertEquals(2, sheet.M);
        assertTrue(settling.c);
        settling.c = false;
        sheet.N.h();
        run(16, settling);
        assertEquals(3, sheet.M);

        g.J_2 actionBar = new g.J_2(app, new g.x_2(activity));
        actionBar.N().add("stale");
        run(17, actionBar);
        assertEquals(0, actionBar.N().size());

        i.e_2 fading = new i.e_2(0xff00ff00);
        run(18, fading);
        assertTrue(fading.getAlpha() > 0);

        androidx.preference.EditTextPreferenceDialogFragmentCompat textDialog = new androidx.preference.EditTextPreferenceDialogFragmentCompat();
        textDialog.editText = new EditText(activity);
        run(19, textDialog);
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        View[] offered = new View[1];
        FrameLayout parent = new FrameLayout(app) {
            @Override
            public void focusableViewAvailable(View v) {
                offered[0] = v;
            }
        };
        androidx.preference.PreferenceFragmentCompat preferenceScreen = new androidx.preference.PreferenceFragmentCompat();
        parent.addView(preferenceScreen.Y = new ListView(app));
        run(20, preferenceScreen);
        assertSame(preferenceScreen.Y, offered[0]);
        androidx.fragment.app.ListFragment list = new androidx.fragment.app.ListFragment();
        parent.addView(list.Z = new ListView(app));
        run(13, list);
        assertSame(list.Z, offered[0]);

        androidx.preference.PreferenceGroup group = new androidx.preference.PreferenceGroup();
        group.O.put("key", 1L);
        run(21, group);
        assertTrue(group.O.isEmpty());

        l0.q_2 adapter = new l0.q_2(List.of("a", "b"));
        run(22, adapter);
        assertEquals(List.of("a", "b"), adapter.shown);

        n.n0_2 dropDown = new n.n0_2(app);
        dropDown.m = () -> { };
        run(23, dropDown);
        assertNull(dropDown.m);

        androidx.appcompat.widget.Toolbar toolbar = new androidx.appcompat.widget.Toolbar(app);
        run(24, toolbar);
        assertTrue(toolbar.overflowShowing);

        o0.j_2 scroller = new o0.j_2();
        run(25, scroller);
        assertEquals(0, scroller.A);
        scroller.A = 2;
        run(25, scroller);
        assertEquals(3, scroller.A);
        assertEquals(500L, scroller.z.getDuration());

        androidx.recyclerview.widget.StaggeredGridLayoutManager grid = new androidx.recyclerview.widget.StaggeredGridLayoutManager();
        grid.hasGaps = true;
        run(26, grid);
        assertTrue(grid.layoutRequested && !grid.hasGaps);
    }
}
