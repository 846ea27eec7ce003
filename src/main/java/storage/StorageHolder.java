package storage;

import android.net.Uri;

/**
 * The app's storage: the preference reader with the cache of values read through it, and the
 * storage folder (a document tree uri) that the user picked.
 */
public final class StorageHolder {

    /** An app.state.LegacyWrapper around a HashMap, keyed by preference key id. */
    public Object cache;
    /** A preferences.PreferenceReader. */
    public Object preferences;

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
