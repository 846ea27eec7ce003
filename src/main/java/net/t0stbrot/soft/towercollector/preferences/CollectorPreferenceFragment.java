package net.t0stbrot.soft.towercollector.preferences;

import android.widget.Toast;

import androidx.preference.PreferenceFragmentCompat;

import net.t0stbrot.soft.towercollector.R;

/** The settings screen. */
public class CollectorPreferenceFragment extends PreferenceFragmentCompat {

    /** The location permission was not given: tells so. */
    public void onPermissionRequestCancelled() {
        // Shown as a long toast. The refusal changes nothing else here.
        Toast.makeText(i(), R.string.location_denied, Toast.LENGTH_LONG).show();
    }
}
