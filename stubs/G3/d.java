package G3;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** Stand-in for the HTTP client's minified task runner: ready tasks, drained in order. */
public final class d {
    public static final Logger j = Logger.getLogger(d.class.getName());
    public final Q0.l_2 a;
    public final ArrayDeque<a_2> ready = new ArrayDeque<>();

    public d(Q0.l_2 backend) {
        this.a = backend;
    }

    /** The next task to run, or null. */
    public a_2 c() {
        return ready.poll();
    }

    public static void a(d runner, a_2 task) {
        task.block.run();
    }
}
