package androidx.fragment.app;

import java.util.HashMap;

/** Stand-in for AndroidX's fragment view model: the retained fragments by who. */
public class FragmentManagerViewModel {

    public final HashMap<String, Fragment> mRetainedFragments = new HashMap<>();

    public void removeRetainedFragment(Fragment fragment) {
        mRetainedFragments.remove(fragment.mWho);
    }
}
