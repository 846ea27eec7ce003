package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

/** Stand-in for AndroidX core's ViewCompat (an Android archive): its static map of views, which callers touch, and a view offset. */
public final class ViewCompat {

    public static final WeakHashMap sViewPropertyAnimatorMap = new WeakHashMap();

    private ViewCompat() {
    }

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
