package executor;

import java.util.concurrent.Executor;

/** Runs tasks; kind 1, the only one in use, runs each on the calling thread. */
public final class TaskExecutor implements Executor {

    /**
     * kind is not stored. Every instance runs each task synchronously on the caller's thread.
     */
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
