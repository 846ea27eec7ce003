package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/** Stand-in for AndroidX's DrawerLayout (an Android archive): children with an edge gravity are drawers. */
public class DrawerLayout extends FrameLayout {
    /** Whether the children got the cancel event of the current gesture. */
    public boolean s;
    /** 0 unlocked, 1 locked closed, 2 locked open. */
    public int lockMode;

    public DrawerLayout(Context context) {
        super(context);
    }

    /** The drawer at the edge of gravity 3 (left) or 5 (right), or null. */
    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int edge = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
            if ((edge & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    /** The lock mode of a drawer. */
    public int g(View drawer) {
        // One mode for all drawers; AndroidX keeps one per edge.
        return lockMode;
    }

    /** Closes a drawer: it stops peeking and moves off its edge. */
    public void b(View drawer, boolean animate) {
        ((LayoutParams) drawer.getLayoutParams()).c = false;
        int edge = ((LayoutParams) drawer.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // animate is ignored; AndroidX slides the drawer when it is set.
        drawer.offsetLeftAndRight(edge == Gravity.LEFT ? -drawer.getRight() : getWidth() - drawer.getLeft());
    }

    /** A child's layout parameters. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** Whether the drawer peeks out. */
        public boolean c;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    /** The drag callback of one edge; d is the drawer layout it belongs to. */
    public static final class ViewDragCallback extends ViewDragHelper.Callback {
        /** The edge: 3 left, 5 right. */
        public final int a;
        public ViewDragHelper mDragger;
        public final DrawerLayout d;

        public ViewDragCallback(DrawerLayout layout, int gravity) {
            this.d = layout;
            this.a = gravity;
        }

        public void setDragger(ViewDragHelper dragger) {
            mDragger = dragger;
        }

        /** Touch capture is left out. */
        @Override
        public boolean tryCapture(View child, int pointerId) {
            return false;
        }
    }
}
