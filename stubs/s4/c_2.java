package s4;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the map library's minified tile source. No tile server can be reached here: a tile
 * is drawn as one solid colour taken from its index.
 */
public class c_2 {
    public Drawable tile(long index) {
        return new ColorDrawable(Color.HSVToColor(new float[] {(index * 37) % 360, 0.5f, 0.9f}));
    }
}
