package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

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
            int edge = Gravity.getAbsoluteGravity(((a0.d) child.getLayoutParams()).gravity, getLayoutDirection());
            if ((edge & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity) {
                return child;
            }
        }
        return null;
    }

    /** The lock mode of a drawer. */
    public int g(View drawer) {
        return lockMode;
    }

    /** Closes a drawer: it stops peeking and moves off its edge. */
    public void b(View drawer, boolean animate) {
        ((a0.d) drawer.getLayoutParams()).c = false;
        int edge = ((a0.d) drawer.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        drawer.offsetLeftAndRight(edge == Gravity.LEFT ? -drawer.getRight() : getWidth() - drawer.getLeft());
    }
}
