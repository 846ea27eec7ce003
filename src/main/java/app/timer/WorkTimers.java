/*
 * Keeps a timer map and a timeout map keyed by work id, guarded by a single lock, and stores a
 * RunnableScheduler handed in at construction. stopTimer removes a work id's timer and its timeout
 * together while holding the lock, so no reader holding the same lock sees one removed without the
 * other.
 */
package app.timer;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import app.state.WorkGenerationalId;

import java.util.HashMap;

/**
 * Tracks running timers per work id.
 */
public final class WorkTimers {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    public final RunnableScheduler scheduler;
    public final Object lock = new Object();
    public final HashMap timers = new HashMap();
    public final HashMap timeouts = new HashMap();

    public WorkTimers(RunnableScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void stopTimer(WorkGenerationalId workId) {
        synchronized (lock) {
            // The timeout entry is removed, and the debug line logged, only when a timer entry
            // existed for that id.
            if (timers.remove(workId) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workId);
                timeouts.remove(workId);
            }
        }
    }
}
