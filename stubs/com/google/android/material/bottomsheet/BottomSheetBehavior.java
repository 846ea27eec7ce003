package com.google.android.material.bottomsheet;

/** Stand-in for Material's BottomSheetBehavior (an Android archive): its state and drag helper. */
public class BottomSheetBehavior {
    /** 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden. */
    public int M = 4;
    public X.d N;

    public void L(int state) {
        M = state;
    }
}
