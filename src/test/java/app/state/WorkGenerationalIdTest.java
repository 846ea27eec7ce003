/*
 * Checks that WorkGenerationalId's equality, hash and text all follow workSpecId and generation.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class WorkGenerationalIdTest {

    @Test
    public void equalityHashAndTextFollowIdAndGeneration() {
        WorkGenerationalId id = new WorkGenerationalId("w", 2);
        assertEquals(new WorkGenerationalId("w", 2), id);
        // The hash is the workSpecId hash times 31, plus the generation.
        assertEquals("w".hashCode() * 31 + 2, id.hashCode());
        assertNotEquals(new WorkGenerationalId("w", 3), id);
        assertEquals("WorkGenerationalId(workSpecId=w, generation=2)", id.toString());
    }
}
