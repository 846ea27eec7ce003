package com.google.android.material.bottomsheet;

import shape.SheetBackground;

/** Stand-in for Material's bottom sheet behaviour: j is the sheet's background, when it has one. */
public class BottomSheetBehavior {

    public SheetBackground j;
}
