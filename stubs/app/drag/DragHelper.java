package app.drag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import app.state.ReaderUtils;

/**
 * Stand-in for AndroidX's view drag helper: it captures a child of its parent for its callback and
 * settles it at a position with a scroller, one animation frame at a time. Touch tracking is left
 * out. States: 0 idle, 1 dragging, 2 settling.
 */
public class DragHelper {

    public final ReaderUtils callback;
    final OverScroller scroller;
    View captured;
    int state;

    public DragHelper(ViewGroup parent, ReaderUtils callback) {
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
    }

    /** Captures child for a drag by pointerId, when the callback allows it. */
    public boolean tryCapture(View child, int pointerId) {
        if (!callback.tryCapture(child, pointerId)) {
            return false;
        }
        captured = child;
        callback.onCaptured(child, pointerId);
        setState(1);
        return true;
    }

    /** Lets go of the captured view with the given velocity; the callback decides where it goes. */
    public void release(float xVelocity, float yVelocity) {
        callback.onReleased(captured, xVelocity, yVelocity);
        if (state == 1) {
            setState(0);
        }
    }

    /** Starts settling the captured view at left, top; false when it is there already. */
    public boolean settleAt(int left, int top) {
        int dx = left - captured.getLeft();
        int dy = top - captured.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setState(0);
            return false;
        }
        scroller.startScroll(captured.getLeft(), captured.getTop(), dx, dy, 250);
        setState(2);
        return true;
    }

    /** Moves the settling view one step; true while it still has a way to go. */
    public boolean continueSettling() {
        if (state == 2) {
            boolean more = scroller.computeScrollOffset();
            int dx = scroller.getCurrX() - captured.getLeft();
            int dy = scroller.getCurrY() - captured.getTop();
            captured.offsetLeftAndRight(dx);
            captured.offsetTopAndBottom(dy);
            if (dx != 0 || dy != 0) {
                callback.onPositionChanged(captured, captured.getLeft(), captured.getTop());
            }
            if (!more) {
                setState(0);
            }
        }
        return state == 2;
    }

    void setState(int newState) {
        if (state != newState) {
            state = newState;
            callback.onDragStateChanged(newState);
        }
    }
}
