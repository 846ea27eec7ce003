package storage;

import android.net.Uri;

/** Holds the storage folder (a document tree uri) that the user picked. */
public final class StorageHolder {

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
