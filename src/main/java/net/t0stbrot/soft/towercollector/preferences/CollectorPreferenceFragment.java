package net.t0stbrot.soft.towercollector.preferences;

import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

/** The settings screen. */
public class CollectorPreferenceFragment extends PreferenceFragmentCompat {

    /** The location permission was not given: tells so. */
    public void onPermissionRequestCancelled() {
        Toast.makeText(i(), 2131886558, Toast.LENGTH_LONG).show();
    }
}
