package org.osmdroid.tileprovider.modules;

import android.graphics.drawable.Drawable;

/** Stand-in for osmdroid's tile provider. */
public abstract class MapTileModuleProviderBase {
    /** Its tile loader. */
    public abstract TileLoader getTileLoader();

    public interface TileLoader {
        /** The tile's image, or null when this provider has none. */
        Drawable loadTileIfReachable(long index) throws CantContinueException;
    }
}
