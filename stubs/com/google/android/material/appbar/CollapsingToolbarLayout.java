package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;

import compat.WindowInsetsSupport;

/** Stand-in for Material's collapsing toolbar: a frame whose scrim alpha (0 to 255) redraws it. */
public class CollapsingToolbarLayout extends FrameLayout {

    public int scrimAlpha;

    /** The window insets last applied while the layout fits system windows. */
    public WindowInsetsSupport lastInsets;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public void setScrimAlpha(int alpha) {
        if (alpha != scrimAlpha) {
            scrimAlpha = alpha;
            postInvalidateOnAnimation();
        }
    }
}
