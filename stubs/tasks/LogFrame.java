package tasks;

/** Stand-in for the task runner's queue: its name starts each log line. */
public final class LogFrame {

    public final String name;

    public LogFrame(String name) {
        this.name = name;
    }
}
