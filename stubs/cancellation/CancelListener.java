package cancellation;

/** Stand-in for the support library's cancellation listener. */
public interface CancelListener {
    void onCancel();
}
