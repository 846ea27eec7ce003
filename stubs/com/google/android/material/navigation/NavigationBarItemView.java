package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's navigation bar item: updateActiveIndicatorLayoutParams sets the width of
 * its active indicator.
 */
public class NavigationBarItemView extends FrameLayout {

    public int indicatorWidth;

    public NavigationBarItemView(Context context) {
        super(context);
    }

    public void updateActiveIndicatorLayoutParams(int width) {
        indicatorWidth = width;
        requestLayout();
    }
}
