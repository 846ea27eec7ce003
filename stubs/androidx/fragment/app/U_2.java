package androidx.fragment.app;

/** Stand-in for AndroidX's minified cancellable fragment operation: a cancels it. */
public interface U_2 {
    void a();
}
