package androidx.fragment.app;

/** Stand-in for AndroidX's minified fragment controller: e is its host's fragment manager. */
public class s_2 {

    public final FragmentManager e = new FragmentManager();
}
