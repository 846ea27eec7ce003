/*
 * Checks that the provider wraps the current thread's ThreadLocalRandom and that nextInt draws
 * from a half-open range.
 */
package app.random;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadLocalRandomProviderTest {

    @Test
    public void drawsFromTheThreadsGenerator() {
        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        assertSame(ThreadLocalRandom.current(), provider.getImpl());
        for (int i = 0; i < 100; i++) {
            // In 100 draws from 3 to 7, only 3 to 6 pass the check, so a draw of 7 would fail the
            // test.
            int value = provider.nextInt(3, 7);
            assertTrue(value >= 3 && value < 7);
        }
    }
}
