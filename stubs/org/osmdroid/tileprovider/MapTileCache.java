package org.osmdroid.tileprovider;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Stand-in for osmdroid's in-memory tile cache. */
public final class MapTileCache {
    /**
     * Tiles stay here until replaced, with no size limit, unlike osmdroid's cache, which evicts
     * tiles beyond its capacity.
     */
    final HashMap<Long, Drawable> tiles = new HashMap<>();

    public synchronized Drawable getMapTile(long index) {
        return tiles.get(index);
    }

    public synchronized void putTile(long index, Drawable tile) {
        tiles.put(index, tile);
    }
}
