package Q0;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for the HTTP client's minified task runner backend: its thread pool. */
public final class l_2 {
    public final Object c;

    public l_2(ThreadPoolExecutor executor) {
        this.c = executor;
    }
}
