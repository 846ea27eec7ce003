package androidx.lifecycle;

/** Stand-in for AndroidX's Lifecycle (an Android archive): its events. */
public abstract class Lifecycle {

    /** A lifecycle event; each leads to a state (0 not created or destroyed, 1 created, 2 started, 3 resumed). */
    public enum Event {
        ON_CREATE(1), ON_START(2), ON_RESUME(3), ON_PAUSE(2), ON_STOP(1), ON_DESTROY(0);

        public final int state;

        Event(int state) {
            this.state = state;
        }
    }
}
