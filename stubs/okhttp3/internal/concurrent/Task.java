package okhttp3.internal.concurrent;

/** Stand-in for OkHttp's task: its name is what the log shows. */
public final class Task {
    public final String name;
    public final TaskQueue queue;
    final Runnable block;

    public Task(String name, TaskQueue queue, Runnable block) {
        this.name = name;
        this.queue = queue;
        this.block = block;
    }
}
