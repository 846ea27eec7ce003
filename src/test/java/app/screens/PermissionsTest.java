/*
 * Drives permission flows from the map, the main window and the settings screen through listener
 * and callback classes. It checks the request codes and permission arrays Robolectric records, the
 * toasts shown on refusal, and the dialog buttons. The map button asks, explains through a
 * rationale dialog, or writes the map_location preference once granted. The main window and
 * settings callbacks request phone, location or storage sets and react to cancellation. click
 * presses a dialog button and idles the main looper, so work it posts has run before the next
 * assertion.
 */
package app.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.preferences.CollectorPreferenceFragment;
import net.t0stbrot.soft.towercollector.views.MainMapConfigureFragment;
import net.t0stbrot.soft.towercollector.views.MainMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.state.LegacyWrapper;
import perms.PermissionSets;
import preferences.PreferenceReader;
import storage.StorageHolder;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final String[] location = LocationPermissions.LOCATION_PERMISSIONS;

    ShadowActivity.PermissionsRequest lastRequest(FragmentActivity activity, int code, String[] permissions) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
        return request;
    }

    void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapLocationButtonAsksExplainsOrTurnsLocationOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainMapConfigureFragment fragment = new MainMapConfigureFragment();
        // The fragment is never attached; its host field is set directly to the activity.
        fragment.host = activity;
        MapConfigureClickListener button = new MapConfigureClickListener(fragment, 0);

        button.onClick(null);
        // Without a rationale, the first click requests both location permissions under code 8.
        ShadowActivity.PermissionsRequest first = lastRequest(activity, 8, location);

        // With a rationale required for the second location permission, the next click shows an
        // explanation dialog instead of requesting.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(location[1], true);
        button.onClick(null);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast());
        // Declining adds no request, so the recorded request is still the first one.
        assertEquals(first, shadowOf(activity).getLastRequestedPermission());
        button.onClick(null);
        click(DialogInterface.BUTTON_POSITIVE);
        // Accepting issues a new request object with the same code and permissions.
        assertNotSame(first, lastRequest(activity, 8, location));

        shadowOf(app).grantPermissions(location);
        button.onClick(null);
        // Once the permissions are granted, kind 0 turns map_location on and kind 1 turns it off.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("map_location", false));
        new MapConfigureClickListener(fragment, 1).onClick(null);
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("map_location", true));
    }

    @Test
    public void mainWindowAndSettingsRequestsAndRefusals() {
        MyApplication.storage = new StorageHolder();
        MyApplication.storage.cache = new LegacyWrapper(1);
        MyApplication.storage.preferences = new PreferenceReader(app);
        MyApplication.storageHolder = MyApplication.storage;
        MyApplication.appContext = (MyApplication) app;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kinds 1, 2 and 3 lead to phone (code 4), location (code 3) and storage (code 7)
        // requests.
        new WeakActionCallback(main, 1).proceed();
        lastRequest(main, 4, PermissionSets.PHONE);
        new WeakActionCallback(main, 2).proceed();
        lastRequest(main, 3, location);
        new WeakActionCallback(main, 3).proceed();
        lastRequest(main, 7, PermissionSets.STORAGE);
        new WeakActionCallback(main, 3).cancel();
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());

        // the refusal dialog's positive button opens the app's settings
        new WeakActionCallback(main, 2).cancel();
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts an activity with the application details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        CollectorPreferenceFragment settings = new CollectorPreferenceFragment();
        settings.host = main;
        // The settings fragment's callback requests location under code 2, a different code from
        // the main window's.
        new WeakActionCallback(settings).proceed();
        lastRequest(main, 2, location);
        new WeakActionCallback(settings).cancel();
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longClickOnMapToastsTheDescription() {
        MainMapFragment map = new MainMapFragment();
        map.host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = new View(app);
        view.setContentDescription("Zoom in");
        // onLongClick returns true, the Android signal that the long click was consumed, and
        // toasts the view's content description.
        assertTrue(new MapLongClickListener(map).onLongClick(view));
        assertEquals("Zoom in", ShadowToast.getTextOfLatestToast());
    }
}
