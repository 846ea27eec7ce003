package androidx.fragment.app;

import android.os.Bundle;

/** Stand-in for AndroidX's minified fragment state holder: c is mFragment. */
public final class N_2 extends FragmentStateManager {
    public final Fragment c;

    public N_2(Fragment fragment) {
        super(fragment);
        this.c = fragment;
    }

    /** The fragment's state to keep. */
    public Bundle o() {
        Bundle state = new Bundle();
        state.putString("who", c.g);
        state.putInt("state", c.b);
        return state;
    }
}
