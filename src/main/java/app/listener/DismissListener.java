package app.listener;

import android.view.View;

/** Hears that a swipe dismissed the view of owner, and hides it. */
public class DismissListener {

    public final Object owner;

    public DismissListener(Object owner) {
        this.owner = owner;
    }

    public void onDismiss(View view) {
        view.setVisibility(View.GONE);
    }
}
