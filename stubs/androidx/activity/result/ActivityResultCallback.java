package androidx.activity.result;

/** Stand-in for AndroidX's activity result callback. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
