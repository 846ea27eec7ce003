package app.timer;

import H0.y_2;
import Q0.j_2;
import j4.h;

import java.util.HashMap;

/**
 * Tracks running timers per work id.
 */
public final class WorkTimers {
    public static final String TAG = y_2.g("WorkTimer");

    public final h scheduler;
    public final Object lock = new Object();
    public final HashMap timers = new HashMap();
    public final HashMap timeouts = new HashMap();

    public WorkTimers(h scheduler) {
        this.scheduler = scheduler;
    }

    public final void stopTimer(j_2 workId) {
        synchronized (lock) {
            // The timeout is dropped only when a timer existed, so both maps change together under
            // the lock. An unknown id changes nothing and logs nothing.
            if (timers.remove(workId) != null) {
                y_2.e().a(TAG, "Stopping timer for " + workId);
                timeouts.remove(workId);
            }
        }
    }
}
