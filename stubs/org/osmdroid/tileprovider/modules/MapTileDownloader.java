package org.osmdroid.tileprovider.modules;

import java.util.concurrent.atomic.AtomicReference;

import org.osmdroid.tileprovider.tilesource.ITileSource;

/** Stand-in for osmdroid's tile downloader: loads tiles from its tile source. */
public class MapTileDownloader extends MapTileModuleProviderBase {
    public final AtomicReference<ITileSource> mTileSource = new AtomicReference<>();

    public MapTileDownloader(ITileSource source) {
        mTileSource.set(source);
    }

    @Override
    public TileLoader getTileLoader() {
        // The loader takes the tile straight from the source, with no network download or
        // file-cache write as osmdroid's downloader does.
        return index -> {
            ITileSource source = mTileSource.get();
            if (source == null) {
                throw new CantContinueException("No tile source");
            }
            return source.tile(index);
        };
    }
}
