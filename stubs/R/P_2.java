package R;

import java.util.WeakHashMap;

/** Stand-in for AndroidX core's minified ViewCompat (an Android archive): its view map. */
public final class P_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private P_2() {
    }
}
