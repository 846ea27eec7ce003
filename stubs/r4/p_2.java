package r4;

import android.graphics.drawable.Drawable;

/** Stand-in for the map library's minified tile provider. */
public abstract class p_2 {
    /** Its tile loader. */
    public abstract Loader g();

    public interface Loader {
        /** The tile's image, or null when this provider has none. */
        Drawable b(long index) throws b_2;
    }
}
