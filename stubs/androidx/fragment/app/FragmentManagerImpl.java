package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentManagerImpl (an Android archive): the FragmentManager that hosts make. */
public class FragmentManagerImpl extends FragmentManager {
}
