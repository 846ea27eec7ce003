package org.osmdroid.tileprovider.tilesource;

import android.graphics.drawable.Drawable;

/** Stand-in for osmdroid's tile source. */
public interface ITileSource {
    /** The tile's image (the stand-in's own helper). */
    Drawable tile(long index);
}
