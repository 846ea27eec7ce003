package androidx.fragment.app;

import android.os.Bundle;

/** Stand-in for AndroidX's per-fragment state holder. */
public class FragmentStateManager {

    public final Fragment mFragment;

    public FragmentStateManager(Fragment fragment) {
        mFragment = fragment;
    }

    /** The fragment's state to keep. */
    public Bundle saveBasicState() {
        Bundle state = new Bundle();
        state.putString("who", mFragment.mWho);
        state.putInt("state", mFragment.mState);
        return state;
    }
}
