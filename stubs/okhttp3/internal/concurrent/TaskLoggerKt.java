package okhttp3.internal.concurrent;

/** Stand-in for OkHttp's task log helpers (TaskLogger.kt): log line, duration formatting. */
public final class TaskLoggerKt {
    private TaskLoggerKt() {
    }

    public static void log(Task task, TaskQueue queue, String message) {
        TaskRunner.logger.fine(queue.name + " " + message + ": " + task.name);
    }

    /** A duration in nanoseconds as text. */
    public static String formatDuration(long nanos) {
        if (nanos < 1_000_000L) {
            return (nanos / 1000L) + " µs";
        }
        return nanos < 1_000_000_000L ? (nanos / 1_000_000L) + " ms" : (nanos / 1_000_000_000L) + " s";
    }
}
