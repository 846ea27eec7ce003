package randombase;

import java.util.Random;

/**
 * Stand-in for the Kotlin runtime's platform random base: a kotlin.random.Random whose bits come
 * from the java.util.Random that {@link #createRandom()} gives on each call.
 */
public abstract class RandomProvider extends kotlin.random.Random {

    public abstract Random createRandom();

    @Override
    public int nextBits(int bitCount) {
        return (createRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
