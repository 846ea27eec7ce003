package com.google.android.material.bottomsheet;

import java.util.ArrayList;

import shape.SheetBackground;

/** Stand-in for Material's bottom sheet behaviour: j is the sheet's background, when it has one. */
public class BottomSheetBehavior {

    public SheetBackground j;

    /** The callbacks that hear of the sheet's state and slides. */
    public final ArrayList callbacks = new ArrayList();
}
