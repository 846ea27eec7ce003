package androidx.fragment.app;

/** Stand-in for AndroidX's per-fragment state holder. */
public class FragmentStateManager {

    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        mFragment = fragment;
    }
}
