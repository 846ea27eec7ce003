package androidx.fragment.app;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for AndroidX's BackStackRecord, its fragment transaction (an Android archive): removals only. */
public final class BackStackRecord implements Runnable {
    public final FragmentManager mManager;
    /** Added to the back stack. */
    public boolean g;
    /** Whether it may still be added to the back stack. */
    public boolean h = true;
    final ArrayList<Fragment> removals = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.mManager = manager;
    }

    public BackStackRecord h(Fragment fragment) {
        removals.add(fragment);
        return this;
    }

    /** Takes the fragments out of the manager. */
    @Override
    public void run() {
        // Runs no lifecycle callbacks; AndroidX moves each removed fragment down its states.
        for (Fragment fragment : removals) {
            ArrayList added = (ArrayList) mManager.mFragmentStore.addedFragments;
            synchronized (added) {
                added.remove(fragment);
            }
            fragment.mAdded = false;
            FragmentStateManager state = (FragmentStateManager) ((HashMap) mManager.mFragmentStore.activeFragments).get(fragment.mWho);
            if (state != null) {
                mManager.mFragmentStore.makeInactive(state);
            }
            fragment.host = null;
        }
        removals.clear();
    }
}
