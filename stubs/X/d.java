package X;

import android.view.View;

/** Stand-in for AndroidX's minified ViewDragHelper (an Android archive): slides a view to a target. */
public class d {
    /** Edge size in pixels. */
    public int o;
    /** 0 idle, 1 dragging, 2 settling. */
    public int state;
    View settling;
    int targetLeft;
    int targetTop;

    public d(int edgeSize) {
        this.o = edgeSize;
    }

    public void r(int newState) {
        state = newState;
        if (newState == 0) {
            settling = null;
        }
    }

    /** Starts settling a view to the given position. */
    public boolean u(View view, int left, int top) {
        settling = view;
        targetLeft = left;
        targetTop = top;
        r(2);
        return true;
    }

    /** One settling step; false once the view is in place. */
    public boolean h() {
        if (state != 2) {
            return false;
        }
        if (settling.getLeft() == targetLeft && settling.getTop() == targetTop) {
            r(0);
            return false;
        }
        settling.offsetLeftAndRight(targetLeft - settling.getLeft());
        settling.offsetTopAndBottom(targetTop - settling.getTop());
        return true;
    }
}
