package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;

import app.ui.BackgroundTask;
import shape.SheetBackground;

/**
 * Stand-in for Material's bottom sheet behaviour: j is the sheet's background, when it has one;
 * callbacks hear of its state and slides.
 */
public class BottomSheetBehavior {

    public SheetBackground j;

    /** The callbacks that hear of the sheet's state and slides. */
    public final ArrayList callbacks = new ArrayList();
    /** 1 dragging, 2 settling, 3 expanded, 4 collapsed, 5 hidden. */
    public int state = 4;
    public ViewDragHelper viewDragHelper;

    /**
     * Only stores the state; Material also skips an unchanged state and tells each callback.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Settles the sheet towards a state, one animation frame at a time. */
    public static final class StateSettlingTracker {
        /** The target state. */
        public int b;
        /** Whether the settling step is posted. */
        public boolean c;
        /** The BottomSheetBehavior. */
        public final Object e;
        final View view;

        public StateSettlingTracker(Object behavior, View view) {
            this.e = behavior;
            this.view = view;
        }

        /** Posts the next settling step towards the state. */
        public void a(int state) {
            b = state;
            if (!c) {
                view.postOnAnimation(new BackgroundTask(16, this));
                c = true;
            }
        }
    }
}
