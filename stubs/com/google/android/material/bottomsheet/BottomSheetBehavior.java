package com.google.android.material.bottomsheet;

import java.util.ArrayList;

import shape.SheetBackground;

/**
 * Stand-in for Material's bottom sheet behaviour: j is the sheet's background, when it has one;
 * callbacks hear of its state and slides; M is its state and N its drag helper.
 */
public class BottomSheetBehavior {

    public SheetBackground j;

    /** The callbacks that hear of the sheet's state and slides. */
    public final ArrayList callbacks = new ArrayList();
    /** 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden. */
    public int M = 4;
    public X.d N;

    public void L(int state) {
        M = state;
    }
}
