package compat;

import android.view.View;

/** Stand-in for the support library's view helpers; hands on to View. */
public final class ViewSupport {

    private ViewSupport() {
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
