package com.google.android.material.tabs;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** Stand-in for Material's tab strip: a horizontal scroll view. */
public class TabLayout extends HorizontalScrollView {

    public TabLayout(Context context) {
        super(context);
    }
}
