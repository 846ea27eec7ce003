package D3;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Stand-in for the map library's minified in-memory tile cache. */
public final class m_2 {
    final HashMap<Long, Drawable> tiles = new HashMap<>();

    public synchronized Drawable d(long index) {
        return tiles.get(index);
    }

    public synchronized void g(long index, Drawable tile) {
        tiles.put(index, tile);
    }
}
