package androidx.fragment.app;

import java.util.ArrayList;

/** Stand-in for AndroidX's minified fragment transaction (an Android archive): removals only. */
public final class a_2 {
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

    void run() {
        for (Fragment fragment : removals) {
            q.c.b.remove(fragment.g);
            fragment.host = null;
        }
        removals.clear();
    }
}
