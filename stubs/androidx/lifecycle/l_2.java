package androidx.lifecycle;

/** Stand-in for AndroidX's lifecycle events; each leads to a state (0 not created or destroyed, 1 created, 2 started, 3 resumed). */
public enum l_2 {
    ON_CREATE(1), ON_START(2), ON_RESUME(3), ON_PAUSE(2), ON_STOP(1), ON_DESTROY(0);

    public final int state;

    l_2(int state) {
        this.state = state;
    }
}
