package okhttp3.internal.concurrent;

/** Stand-in for OkHttp's task queue: its name starts each log line. */
public final class TaskQueue {
    public final TaskRunner taskRunner;
    public final String name;

    public TaskQueue(TaskRunner taskRunner, String name) {
        this.taskRunner = taskRunner;
        this.name = name;
    }
}
