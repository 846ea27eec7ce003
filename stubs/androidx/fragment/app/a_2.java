package androidx.fragment.app;

import java.util.ArrayList;

/** Stand-in for AndroidX's minified fragment transaction: removals only. */
public final class a_2 implements Runnable {
    public final FragmentManager q;
    /** Added to the back stack. */
    public boolean g;
    /** Whether it may still be added to the back stack. */
    public boolean h = true;
    final ArrayList<Fragment> removals = new ArrayList<>();

    public a_2(FragmentManager manager) {
        this.q = manager;
    }

    public a_2 h(Fragment fragment) {
        removals.add(fragment);
        return this;
    }

    /** Takes the fragments out of the manager. */
    @Override
    public void run() {
        for (Fragment fragment : removals) {
            ArrayList added = (ArrayList) q.mFragmentStore.addedFragments;
            synchronized (added) {
                added.remove(fragment);
            }
            fragment.mAdded = false;
            FragmentStateManager state = (FragmentStateManager) q.c.b.get(fragment.g);
            if (state != null) {
                q.mFragmentStore.makeInactive(state);
            }
            fragment.host = null;
        }
        removals.clear();
    }
}
