package app.tasks;

/** Stand-in for the task library's result: the context it was run in. */
public final class TaskResult {

    public final TaskContext context;

    public TaskResult(TaskContext context) {
        this.context = context;
    }
}
