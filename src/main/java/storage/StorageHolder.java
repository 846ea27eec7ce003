package storage;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.R;

/**
 * The app's storage: the preference reader with the cache of values read through it, and the
 * storage folder (a document tree uri) that the user picked, kept in the app's preferences.
 */
public final class StorageHolder {

    /** An app.state.LegacyWrapper around a HashMap, keyed by preference key id. */
    public Object cache;
    /** A preferences.PreferenceReader. */
    public Object preferences;

    /**
     * Needs MyApplication.instance to be set. Nothing is cached here; every access reads the
     * preferences again.
     */
    private static SharedPreferences storedValues() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
    }

    public Uri getUri() {
        String uri = storedValues().getString(MyApplication.instance.getString(R.string.pref_storage_uri_key), null);
        // A missing key gives null, not an empty uri.
        return uri == null ? null : Uri.parse(uri);
    }

    /** A null uri forgets the folder. */
    public void setUri(Uri uri) {
        String key = MyApplication.instance.getString(R.string.pref_storage_uri_key);
        // apply makes the change visible in this process at once and writes it to disk later.
        SharedPreferences.Editor editor = storedValues().edit();
        (uri == null ? editor.remove(key) : editor.putString(key, uri.toString())).apply();
    }
}
