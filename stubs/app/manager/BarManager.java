package app.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Stand-in for the widget library's manager of transient bars: it holds a bar's timeout back while
 * paused and runs it a while after the pause ends.
 */
public final class BarManager {

    static final long TIMEOUT_MILLIS = 2750;
    static BarManager instance;
    final Handler handler = new Handler(Looper.getMainLooper());
    final HashSet<Runnable> paused = new HashSet<>();

    public static synchronized BarManager getInstance() {
        if (instance == null) {
            instance = new BarManager();
        }
        return instance;
    }

    public void pauseTimeout(Runnable timeout) {
        if (paused.add(timeout)) {
            handler.removeCallbacks(timeout);
        }
    }

    public void restoreTimeout(Runnable timeout) {
        if (paused.remove(timeout)) {
            // Fixed delay; Material uses the bar's own duration.
            handler.postDelayed(timeout, TIMEOUT_MILLIS);
        }
    }
}
