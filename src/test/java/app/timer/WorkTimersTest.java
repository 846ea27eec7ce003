/*
 * Checks that WorkTimers.stopTimer removes the timer and timeout only for an id that has a timer,
 * and logs once under the tag "WorkTimer".
 */
package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.state.WorkGenerationalId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WorkTimersTest {

    @Test
    public void stopTimerDropsTimerAndTimeoutOfKnownIdOnly() {
        WorkTimers timers = new WorkTimers(null);
        timers.timers.put(new WorkGenerationalId("a", 1), "timer");
        timers.timeouts.put(new WorkGenerationalId("a", 1), "timeout");
        // Id a has both a timer and a timeout, while id b has only a timeout.
        timers.timeouts.put(new WorkGenerationalId("b", 0), "timeout");

        // b has no timer, so stopping it leaves both timeouts in place.
        timers.stopTimer(new WorkGenerationalId("b", 0));
        assertEquals(2, timers.timeouts.size());
        // Stopping a drops its timer and its timeout, leaves b's timeout, and writes one log line.
        timers.stopTimer(new WorkGenerationalId("a", 1));
        assertTrue(timers.timers.isEmpty());
        assertEquals(1, timers.timeouts.size());
        assertEquals(1, ShadowLog.getLogsForTag("WorkTimer").size());
    }
}
