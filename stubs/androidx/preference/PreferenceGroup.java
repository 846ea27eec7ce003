package androidx.preference;

import java.util.HashMap;

/** Stand-in for AndroidX's PreferenceGroup (an Android archive): its cache of ids by key. */
public class PreferenceGroup {
    public final HashMap<String, Long> mIdRecycleCache = new HashMap<>();
}
