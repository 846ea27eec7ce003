package core;

import java.util.WeakHashMap;

/** Stand-in for AndroidX's ViewCompat: only its static map of views, which callers touch. */
public final class ViewCompat {

    public static final WeakHashMap a = new WeakHashMap();

    private ViewCompat() {
    }
}
