package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentHostCallback (an Android archive): the host's fragment manager. */
public class FragmentHostCallback {

    public final FragmentManager mFragmentManager = new FragmentManagerImpl();
}
