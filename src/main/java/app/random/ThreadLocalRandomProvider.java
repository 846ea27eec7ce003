/*
 * Supplies Kotlin's platform-backed random source with the calling thread's ThreadLocalRandom, so
 * each thread draws from its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    /**
     * The instance is fetched on every call rather than cached, because
     * ThreadLocalRandom.current() belongs to the thread that calls it; the intrinsic check throws
     * if it were null.
     */
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
