package org.osmdroid.tileprovider;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.util.MapTileAreaList;

/** Stand-in for osmdroid's tile precacher: providers, tiles to take and the cache. */
public final class MapTilePreCache {
    public final ArrayList<MapTileModuleProviderBase> mProviders;
    public final MapTileAreaList mTileAreas;
    public final Iterator<Long> mTileIndices;
    public final MapTileCache mCache;

    public MapTilePreCache(ArrayList<MapTileModuleProviderBase> providers, MapTileAreaList tileAreas, MapTileCache cache) {
        this.mProviders = providers;
        this.mTileAreas = tileAreas;
        this.mTileIndices = tileAreas.iterator();
        this.mCache = cache;
    }
}
