package app.tasks;

/** Stand-in for the task library's run state. */
public final class TaskState {
}
