package androidx.lifecycle;

/** Stand-in for AndroidX's LiveData (an Android archive): a value and a posted value. */
public class LiveData {
    /** Marks "nothing posted". */
    public static final Object k = new Object();
    /** Guards f. */
    public final Object a = new Object();
    /** The value posted from another thread, or k. */
    public volatile Object f = k;
    /** The current value. */
    public Object mData;

    /** Sets the value. */
    public void j(Object value) {
        // No main-thread check or observer dispatch, unlike AndroidX.
        mData = value;
    }
}
