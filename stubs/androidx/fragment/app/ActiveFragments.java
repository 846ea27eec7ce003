package androidx.fragment.app;

import java.util.HashMap;

/** Stand-in for AndroidX's fragment store (an Android archive): the active fragments by id. */
public final class ActiveFragments {
    public final HashMap<String, N_2> b = new HashMap<>();

    public Fragment c(String who) {
        N_2 holder = b.get(who);
        return holder == null ? null : holder.c;
    }
}
