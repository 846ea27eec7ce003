package com.google.android.material.bottomsheet;

import shape.SheetBackground;

/**
 * Stand-in for Material's bottom sheet behaviour: j is the sheet's background, when it has one;
 * M its state and N its drag helper.
 */
public class BottomSheetBehavior {

    public SheetBackground j;
    /** 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden. */
    public int M = 4;
    public X.d N;

    public void L(int state) {
        M = state;
    }
}
