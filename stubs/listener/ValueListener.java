package listener;

/** Stand-in for a library's callback that receives a new int value. */
public interface ValueListener {

    void onValueChanged(int value);
}
