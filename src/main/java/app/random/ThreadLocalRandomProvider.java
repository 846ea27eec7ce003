package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

import randombase.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public final Random createRandom() {
        // The returned instance belongs to the calling thread and must not be shared with other
        // threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
