package androidx.core.view;

import android.view.View;

/** Stand-in for AndroidX core's ViewCompat (an Android archive): a view offset. */
public final class ViewCompat {

    private ViewCompat() {
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
