package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import app.listener.DismissListener;
import app.swipe.SwipeDismissDragCallback;

/**
 * Stand-in for Material's swipe-to-dismiss behaviour: viewDragHelper drags the child with the
 * swipe callback, c hears of dismissals, e is set while the behaviour asks the parent not to
 * intercept touches, f is the swipe direction (0 towards the end, 1 towards the start, 2 either),
 * and the child fades out between g and h of its width. Touch dispatch is left out.
 */
public class SwipeDismissBehavior {

    public ViewDragHelper viewDragHelper;
    public DismissListener c;
    public boolean e;
    public int f = 2;
    public float g = 0.0f;
    public float h = 0.5f;

    /** Makes the drag helper for children of parent, once. */
    public void ensureViewDragHelper(ViewGroup parent) {
        if (viewDragHelper == null) {
            viewDragHelper = new ViewDragHelper(parent, new SwipeDismissDragCallback(this));
        }
    }

    /** Whether the view may be swiped away. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
