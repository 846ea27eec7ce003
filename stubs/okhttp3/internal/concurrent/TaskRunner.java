package okhttp3.internal.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * Stand-in for OkHttp's task runner (its members are Kotlin-internal): ready tasks, drained in
 * order; its logger and its backend's thread pool.
 */
public final class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public final RealBackend backend;
    public final ArrayDeque<Task> ready = new ArrayDeque<>();

    public TaskRunner(RealBackend backend) {
        this.backend = backend;
    }

    /** The next task to run, or null. */
    public Task awaitTaskToRun() {
        return ready.poll();
    }

    public static void runTask(TaskRunner runner, Task task) {
        task.block.run();
    }

    /** The backend: its thread pool. */
    public static final class RealBackend {
        public final ThreadPoolExecutor executor;

        public RealBackend(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }
}
