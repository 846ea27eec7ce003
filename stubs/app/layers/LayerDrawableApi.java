package app.layers;

import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

/** Stand-in for the widget library's API 23 layer helpers: the top layer (index 1) gets its size and is centered. */
public final class LayerDrawableApi {

    private LayerDrawableApi() {
    }

    public static void setIntrinsicSize(LayerDrawable drawable, int width, int height) {
        drawable.setLayerSize(1, width, height);
    }

    public static void applyDefaults(LayerDrawable drawable) {
        drawable.setLayerGravity(1, Gravity.CENTER);
    }
}
