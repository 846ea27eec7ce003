package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/** Stand-in for AndroidX emoji's thread factory: threads of the given name at low priority. */
public class a_2 implements ThreadFactory {

    final String name;

    public a_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
