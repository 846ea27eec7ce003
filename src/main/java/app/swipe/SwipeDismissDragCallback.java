/*
 * Drives swipe-to-dismiss for a SwipeDismissBehavior through ViewDragHelper. A view is captured
 * for the first or the same pointer, its start left is recorded, and horizontal moves are clamped
 * to one width on the sides that behavior.f allows, while alpha fades with distance. On release it
 * picks a dismiss or return target and settles there, posting a SwipeDismissRunnable to finish, or
 * it dismisses at once. Drag state changes pause and restore the owning bar's timeout.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import app.bar.TransientBar;
import app.listener.DismissListener;
import app.manager.BarManager;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    /**
     * Holds the pointer that owns the current capture, or -1 when none; onReleased resets it so
     * any pointer may capture next.
     */
    public int activePointerId;
    public int startLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean tryCapture(View view, int i) {
        // Another pointer is refused while one already holds the view; otherwise the behavior
        // decides.
        return this.activePointerId == -1 || this.activePointerId == i? this.behavior.canSwipeDismissView(view): false;
    }

    @Override
    public final void onCaptured(View view, int i) {
        this.activePointerId = i;
        this.startLeft = view.getLeft();
        ViewParent viewParent = view.getParent();
        if(viewParent != null) {
            this.behavior.e = true;
            viewParent.requestDisallowInterceptTouchEvent(true);
            this.behavior.e = false;
        }

    }

    @Override
    public final int clampHorizontal(View view, int i) {
        boolean z = true;
        if(view.getLayoutDirection() != 1) {
            z = false;
        }

        int i1;
        int i2;
        // Example with startLeft 0 and width 300: value 0 allows [0, 300] left-to-right and [-300,
        // 0] right-to-left, value 1 mirrors that, and any other value allows [-300, 300]. With
        // value 0 left-to-right, a drag to 400 clamps to 300.
        if(this.behavior.f == 0) {
            if(z) {
                i1 = this.startLeft - view.getWidth();
                i2 = this.startLeft;
            } else {
                i1 = this.startLeft;
                i2 = this.startLeft + view.getWidth();
            }
        } else if(this.behavior.f == 1) {
            if(z) {
                i1 = this.startLeft;
                i2 = this.startLeft + view.getWidth();
            } else {
                i1 = this.startLeft - view.getWidth();
                i2 = this.startLeft;
            }
        } else {
            i1 = this.startLeft - view.getWidth();
            i2 = this.startLeft + view.getWidth();
        }

        return Math.min(Math.max(i1, i), i2);
    }

    @Override
    public final int clampVertical(View view, int i) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getHorizontalRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onDragStateChanged(int i) {
        // Idle (0) restores the bar's timeout, while dragging (1) and settling (2) pause it, so
        // the bar cannot time out mid-swipe. The listener's owner must be a TransientBar, or the
        // cast throws.
        if(this.behavior.c != null) {
            DismissListener listener = this.behavior.c;
            TransientBar bar = (TransientBar)listener.owner;
            switch(i) {
                case 0:
                    BarManager.getInstance().restoreTimeout(bar.callback);
                    break;
                case 1:
                case 2:
                    BarManager.getInstance().pauseTimeout(bar.callback);
            }
        }

    }

    @Override
    public final void onPositionChanged(View view, int i, int i1) {
        // The view stays opaque up to width*g of travel and is transparent from width*h on, with a
        // linear fade between. If those come to 40 and 240 px, a 140 px move gives alpha 1 -
        // 100/200 = 0.5.
        float f = (float)view.getWidth() * this.behavior.g;
        float f1 = (float)view.getWidth() * this.behavior.h;
        float f2 = (float)Math.abs(i - this.startLeft);
        if(f2 <= f) {
            view.setAlpha(1.0F);
        } else if(f2 >= f1) {
            view.setAlpha(0.0F);
        } else {
            float f3 = (f2 - f) / (f1 - f);
            view.setAlpha(Math.min(Math.max(0.0F, 1.0F - f3), 1.0F));
        }

    }

    @Override
    public final void onReleased(View view, float f, float f1) {
        this.activePointerId = -1;
        int i = view.getWidth();
        boolean z = true;
        int i1;
        if(f != 0.0F) {
            boolean z1;
            if(view.getLayoutDirection() == 1) {
                z1 = true;
            } else {
                z1 = false;
            }

            // A fling only dismisses in the allowed swipe direction
            if(this.behavior.f != 2) {
                if(this.behavior.f == 0) {
                    if(z1) {
                        if(!(f < 0.0F)) {
                            z = false;
                        }
                    } else if(!(f > 0.0F)) {
                        z = false;
                    }
                } else if(this.behavior.f == 1) {
                    if(z1) {
                        if(!(f > 0.0F)) {
                            z = false;
                        }
                    } else if(!(f < 0.0F)) {
                        z = false;
                    }
                } else {
                    // A value other than 0, 1 and 2 never dismisses on a fling, while 2 accepts
                    // either direction.
                    z = false;
                }
            }

            if(z) {
                // A leftward fling goes one width left; otherwise the side of startLeft the view
                // is on picks the direction.
                if(f < 0.0F) {
                    i1 = this.startLeft - i;
                } else if(view.getLeft() >= this.startLeft) {
                    i1 = this.startLeft + i;
                } else {
                    i1 = this.startLeft - i;
                }
            } else {
                i1 = this.startLeft;
            }
        } else {
            int i2 = view.getLeft() - this.startLeft;
            // Without a fling, the view must travel at least half its width to dismiss; e.g. a
            // width of 301 gives round(150.5) = 151 px.
            int i4 = Math.round((float)view.getWidth() * 0.5F);
            if(Math.abs(i2) >= i4) {
                if(view.getLeft() < this.startLeft) {
                    i1 = this.startLeft - i;
                } else {
                    i1 = this.startLeft + i;
                }
            } else {
                i1 = this.startLeft;
                z = false;
            }
        }

        // settleCapturedViewAt returns true while motion remains, so the runnable carries the
        // dismiss decision and keeps stepping; if the view is already at its target, a dismissal
        // happens right here.
        if(this.behavior.viewDragHelper.settleCapturedViewAt(i1, view.getTop())) {
            SwipeDismissRunnable settleRunnable = new SwipeDismissRunnable(this.behavior, view, z);
            view.postOnAnimation(settleRunnable);
        } else if(z && this.behavior.c != null) {
            this.behavior.c.onDismiss(view);
        }

    }
}
