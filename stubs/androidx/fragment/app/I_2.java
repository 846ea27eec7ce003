package androidx.fragment.app;

/** Stand-in for AndroidX's minified FragmentManager implementation (an Android archive). */
public class I_2 extends FragmentManager {
}
