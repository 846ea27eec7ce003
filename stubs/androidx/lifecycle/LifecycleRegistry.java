package androidx.lifecycle;

/** Stand-in for AndroidX's LifecycleRegistry: it keeps the state that the events handled lead to. */
public class LifecycleRegistry {

    public int mState;

    /** Handles a lifecycle event. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        // No main-thread check; AndroidX's throws off the main thread.
        mState = event.state;
    }
}
