package net.t0stbrot.soft.towercollector.views;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import net.t0stbrot.soft.towercollector.MyApplication;

/** The map's settings panel. */
public class MainMapConfigureFragment extends Fragment {

    /** Turns the own-location display of the map on or off (preference 2131886780). */
    public static void setLocationEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit()
                .putBoolean(MyApplication.instance.getString(2131886780), enabled).apply();
    }
}
