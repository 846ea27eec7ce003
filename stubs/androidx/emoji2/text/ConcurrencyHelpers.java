package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/** Stand-in for AndroidX emoji's ConcurrencyHelpers (an Android archive): its background thread factory. */
public class ConcurrencyHelpers {

    /**
     * Threads of the given name at low priority (a lambda in the library's
     * createBackgroundPriorityExecutor).
     */
    public static class BackgroundPriorityThreadFactory implements ThreadFactory {

        final String name;

        public BackgroundPriorityThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }
}
