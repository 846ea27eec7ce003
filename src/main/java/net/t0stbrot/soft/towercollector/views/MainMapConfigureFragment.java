package net.t0stbrot.soft.towercollector.views;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.R;

/** The map's settings panel. */
public class MainMapConfigureFragment extends Fragment {

    /** Turns the own-location display of the map on or off: the preference that ContentPagerAdapter reads. */
    public static void setLocationEnabled(boolean enabled) {
        // apply makes the value visible in this process at once and writes it to disk later.
        // MyApplication.instance must already be set.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
                .putBoolean(MyApplication.instance.getString(R.string.pref_location_key), enabled).apply();
    }
}
