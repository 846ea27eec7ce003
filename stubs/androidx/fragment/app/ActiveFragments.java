package androidx.fragment.app;

import java.util.HashMap;

import app.state.FragmentStore;

/** Stand-in for AndroidX's minified view of a fragment store: the active fragments by who. */
public final class ActiveFragments {
    /** The store's map of who to FragmentStateManager (an N_2 when a pager's fragment). */
    public final HashMap b;
    final FragmentStore store;

    public ActiveFragments(FragmentStore store) {
        this.store = store;
        this.b = (HashMap) store.activeFragments;
    }

    public Fragment c(String who) {
        return store.findActiveFragment(who);
    }
}
