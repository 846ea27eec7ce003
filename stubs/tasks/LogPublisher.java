package tasks;

import java.util.logging.Logger;

/** Stand-in for the task runner: its lock and its logger. */
public final class LogPublisher {

    public static final Object lock = new Object();
    public static final Logger logger = Logger.getLogger("tasks.LogPublisher");

    private LogPublisher() {
    }
}
