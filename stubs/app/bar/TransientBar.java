package app.bar;

import android.view.View;

/** Stand-in for the widget library's transient bar (a snackbar): callback hides its view when its time is up. */
public class TransientBar {

    public final View view;
    public final Runnable callback;

    public TransientBar(View view) {
        this.view = view;
        this.callback = () -> view.setVisibility(View.GONE);
    }
}
