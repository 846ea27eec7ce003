package tasks;

/** Stand-in for the task runner's task: its name is what the log shows. */
public final class LogRecord {

    public final String message;

    public LogRecord(String message) {
        this.message = message;
    }
}
