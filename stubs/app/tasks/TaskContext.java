package app.tasks;

/** Stand-in for the task library's run context: state, result, value and error. */
public final class TaskContext {

    public TaskState state;
    public TaskResult result;
    public Object value;
    public Exception error;

    public void setError(Exception error) {
        this.error = error;
    }
}
