package org.osmdroid.tileprovider.tilesource;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for osmdroid's online tile source and its usage policy. No tile server can be reached
 * here: a tile is drawn as one solid colour taken from its index.
 */
public class OnlineTileSourceBase implements ITileSource {
    public final TileSourcePolicy mTileSourcePolicy;

    public OnlineTileSourceBase(int usagePolicy) {
        this.mTileSourcePolicy = new TileSourcePolicy(usagePolicy);
    }

    @Override
    public Drawable tile(long index) {
        return new ColorDrawable(Color.HSVToColor(new float[] {(index * 37) % 360, 0.5f, 0.9f}));
    }
}
