package app.swipe;

import android.view.View;

import androidx.lifecycle.l_2;
import androidx.lifecycle.t_2;

import app.drag.DragHelper;
import app.listener.DismissListener;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * type 0 animates a swipe settle. type 1 dispatches a lifecycle event. done means "dismiss at the
 * end" for type 0 and "already dispatched" for type 1.
 */
public final class SwipeDismissRunnable implements Runnable {
    public final Object target;
    public boolean done;
    public final Object payload;
    public final int type;

    public SwipeDismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View v, boolean dismiss) {
        this.type=0;
        this.payload = swipeDismissBehavior;
        this.target = v;
        this.done = dismiss;
    }

    /**
     * done starts false, so the first run dispatches.
     */
    public SwipeDismissRunnable(t_2 registry, l_2 event) {
        this.type=1;
        this.target = registry;
        this.payload = event;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.payload;
                DragHelper helper = behavior.b;
                // Keep animating while the view is still settling
                if (helper != null && helper.continueSettling()) {
                    // The runnable reposts itself each frame, and the listener is called only
                    // after settling stops.
                    View view = (View)this.target;
                    view.postOnAnimation(this);
                    return;
                }

                if (this.done) {
                    View view = (View)this.target;
                    DismissListener listener = behavior.c;
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                }
                return;
            }
            default: {
                // Dispatches the lifecycle event only once
                if (!this.done) {
                    ((t_2) this.target).d((l_2) this.payload);
                    this.done = true;
                }

            }
        }
    }
}
