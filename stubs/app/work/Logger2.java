package app.work;

import android.util.Log;

/** Stand-in for the work scheduler's logger; writes through android.util.Log. */
public final class Logger2 {

    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 get() {
        return INSTANCE;
    }

    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
