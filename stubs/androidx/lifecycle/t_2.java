package androidx.lifecycle;

/** Stand-in for AndroidX's lifecycle registry: it keeps the state that the events handled lead to. */
public class t_2 {

    public int state;

    /** Handles a lifecycle event. */
    public void d(l_2 event) {
        state = event.state;
    }
}
