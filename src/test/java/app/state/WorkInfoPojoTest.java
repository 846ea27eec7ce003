package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class WorkInfoPojoTest {

    @Test
    public void equalityHashAndTextFollowIdAndGeneration() {
        WorkInfoPojo id = new WorkInfoPojo("w", 2);
        assertEquals(new WorkInfoPojo("w", 2), id);
        assertEquals("w".hashCode() * 31 + 2, id.hashCode());
        assertNotEquals(new WorkInfoPojo("w", 3), id);
        assertEquals("WorkGenerationalId(workSpecId=w, generation=2)", id.toString());
    }
}
