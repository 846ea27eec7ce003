package app.listener;

import android.view.View;

/**
 * Stand-in for Material's swipe-dismiss listener of a transient bar (owner): hears that a swipe
 * dismissed the bar's view, and hides it.
 */
public class DismissListener {

    public final Object owner;

    public DismissListener(Object owner) {
        this.owner = owner;
    }

    public void onDismiss(View view) {
        view.setVisibility(View.GONE);
    }
}
