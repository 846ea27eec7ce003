package i4;

/** Stand-in for the HTTP client's minified task log helpers. */
public final class c_2 {
    private c_2() {
    }

    public static void a(G3.a_2 task, G3.c_2 queue, String message) {
        G3.d.j.fine(queue.name + " " + message + ": " + task.name);
    }

    /** A duration in nanoseconds as text. */
    public static String l(long nanos) {
        if (nanos < 1_000_000L) {
            return (nanos / 1000L) + " µs";
        }
        return nanos < 1_000_000_000L ? (nanos / 1_000_000L) + " ms" : (nanos / 1_000_000_000L) + " s";
    }
}
