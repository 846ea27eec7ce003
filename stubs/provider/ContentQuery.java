package provider;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in for the support library's font provider query wrapper. */
public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
