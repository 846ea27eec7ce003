package androidx.work;

import android.util.Log;

/** Stand-in for the work scheduler's logger; writes through android.util.Log. */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    /** A log tag for the name, cut to the 23 characters that android.util.Log allows before API 26. */
    public static String tagWithPrefix(String name) {
        // Unlike WorkManager, adds no "WM-" prefix.
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
