package app.tasks;

/** Stand-in for the task library's unit of work. */
public interface Task {

    Object execute(TaskContext context) throws Exception;
}
