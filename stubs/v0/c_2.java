package v0;

import android.database.Cursor;

/** Stand-in for the minified AndroidX SQLite database interface: {@code y} runs a query. */
public interface c_2 {
    Cursor y(String sql);
}
