package H0;

import android.util.Log;

/** Stand-in for the work scheduler library's logger (minified): tag maker and debug output through android.util.Log. */
public class y_2 {

    private static final y_2 LOGGER = new y_2();

    /** A log tag for the name, cut to the 23 characters that android.util.Log allows before API 26. */
    public static String g(String name) {
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static y_2 e() {
        return LOGGER;
    }

    /** Debug message. */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
