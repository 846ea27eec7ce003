package androidx.work;

/** Stand-in for the work scheduler's runnable scheduler handed to app.timer.WorkTimers; nothing is called on it there. */
public interface RunnableScheduler {
}
