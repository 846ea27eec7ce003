package j4;

/** Stand-in for the scheduler handed to app.timer.WorkTimers (minified); nothing is called on it there. */
public interface h {
}
