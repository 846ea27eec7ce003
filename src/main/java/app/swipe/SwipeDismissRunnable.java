/*
 * Runs one of two jobs chosen by type. Type 0 steps a SwipeDismissBehavior's settle on each
 * animation frame and calls its dismiss listener at the end when asked; type 1 hands a lifecycle
 * event to a LifecycleRegistry. The done field serves both, as the dismiss flag for type 0 and as
 * the already-dispatched flag for type 1, where it starts false.
 */
package app.swipe;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.listener.DismissListener;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissRunnable implements Runnable {
    public final Object target;
    /**
     * For type 0 it is set once by the constructor; for type 1 it flips to true after the first
     * run.
     */
    public boolean done;
    public final Object payload;
    public final int type;

    public SwipeDismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View v, boolean dismiss) {
        this.type=0;
        this.payload = swipeDismissBehavior;
        this.target = v;
        this.done = dismiss;
    }

    public SwipeDismissRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.type=1;
        this.target = registry;
        this.payload = event;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.payload;
                ViewDragHelper helper = behavior.viewDragHelper;
                // Keep animating while the view is still settling
                if (helper != null && helper.continueSettling()) {
                    View view = (View)this.target;
                    // Reposting this same instance keeps the dismiss flag until settling ends.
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
                    ((LifecycleRegistry) this.target).handleLifecycleEvent((Lifecycle.Event) this.payload);
                    this.done = true;
                }

            }
        }
    }
}
