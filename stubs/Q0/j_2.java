package Q0;

/**
 * Stand-in for the work scheduler library's work id type (minified); app.state.WorkInfoPojo is the
 * id that carries it.
 */
public interface j_2 {
}
