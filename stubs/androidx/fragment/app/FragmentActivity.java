package androidx.fragment.app;

import androidx.activity.ComponentActivity;

/** Stand-in for AndroidX's fragment host activity: an activity with a fragment manager. */
public class FragmentActivity extends ComponentActivity {
    private FragmentManagerImpl fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManagerImpl();
        }
        return fragmentManager;
    }
}
