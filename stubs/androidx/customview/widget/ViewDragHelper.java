package androidx.customview.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * Stand-in for AndroidX's ViewDragHelper (an Android archive): it captures a child of its parent
 * for its callback and settles a view at a position with a scroller, one animation frame at a time.
 * Touch tracking is left out. States: 0 idle, 1 dragging, 2 settling.
 */
public class ViewDragHelper {

    /** Edge size in pixels: 20 dp. */
    public final int mEdgeSize;
    public final Callback mCallback;
    final OverScroller mScroller;
    View mCapturedView;
    public int mDragState;

    public ViewDragHelper(ViewGroup forParent, Callback cb) {
        this.mEdgeSize = (int) (20 * forParent.getResources().getDisplayMetrics().density + 0.5f);
        this.mCallback = cb;
        this.mScroller = new OverScroller(forParent.getContext());
    }

    /** Captures child for a drag by pointerId, when the callback allows it. */
    public boolean tryCaptureViewForDrag(View child, int pointerId) {
        if (!mCallback.tryCapture(child, pointerId)) {
            return false;
        }
        mCapturedView = child;
        mCallback.onCaptured(child, pointerId);
        setDragState(1);
        return true;
    }

    /** Lets go of the captured view with the given velocity; the callback decides where it goes. */
    public void dispatchViewReleased(float xVelocity, float yVelocity) {
        mCallback.onReleased(mCapturedView, xVelocity, yVelocity);
        if (mDragState == 1) {
            setDragState(0);
        }
    }

    /** Starts settling child at left, top; false when it is there already. */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        mCapturedView = child;
        return settleCapturedViewAt(finalLeft, finalTop);
    }

    /** Starts settling the captured view at left, top; false when it is there already. */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        // Works outside a release too, unlike AndroidX, which throws there.
        int dx = finalLeft - mCapturedView.getLeft();
        int dy = finalTop - mCapturedView.getTop();
        if (dx == 0 && dy == 0) {
            mScroller.abortAnimation();
            setDragState(0);
            return false;
        }
        // Fixed 250 ms, unlike AndroidX, which derives it from distance and velocity.
        mScroller.startScroll(mCapturedView.getLeft(), mCapturedView.getTop(), dx, dy, 250);
        setDragState(2);
        return true;
    }

    /** Moves the settling view one step; true while it still has a way to go. */
    public boolean continueSettling() {
        if (mDragState == 2) {
            boolean more = mScroller.computeScrollOffset();
            int dx = mScroller.getCurrX() - mCapturedView.getLeft();
            int dy = mScroller.getCurrY() - mCapturedView.getTop();
            mCapturedView.offsetLeftAndRight(dx);
            mCapturedView.offsetTopAndBottom(dy);
            if (dx != 0 || dy != 0) {
                mCallback.onPositionChanged(mCapturedView, mCapturedView.getLeft(), mCapturedView.getTop());
            }
            if (!more) {
                setDragState(0);
            }
        }
        return mDragState == 2;
    }

    public void setDragState(int state) {
        if (mDragState != state) {
            // Keeps the captured view on idle, unlike AndroidX, which clears it.
            mDragState = state;
            mCallback.onDragStateChanged(state);
        }
    }

    /**
     * What the helper asks of its user: whether a view may be captured, where it may go, and what
     * follows its release.
     */
    public abstract static class Callback {

        public abstract boolean tryCapture(View child, int pointerId);

        public void onCaptured(View capturedChild, int activePointerId) {
        }

        public int clampHorizontal(View child, int left) {
            return 0;
        }

        public int clampVertical(View child, int top) {
            return 0;
        }

        public int getHorizontalRange(View child) {
            return 0;
        }

        /** 0 idle, 1 dragging, 2 settling. */
        public void onDragStateChanged(int state) {
        }

        public void onPositionChanged(View changedView, int left, int top) {
        }

        public void onReleased(View releasedChild, float xvel, float yvel) {
        }
    }
}
