package compat;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the support library's deferred keyboard request: kind 0 shows the keyboard for the view. */
public final class SoftInputRunnable implements Runnable {

    public final View view;

    public SoftInputRunnable(View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 0);
    }
}
