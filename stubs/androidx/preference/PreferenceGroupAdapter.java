package androidx.preference;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX preference's PreferenceGroupAdapter (an Android archive): the shown items. */
public final class PreferenceGroupAdapter {
    public final List<?> mPreferences;
    public final ArrayList<Object> mVisiblePreferences = new ArrayList<>();

    public PreferenceGroupAdapter(List<?> preferences) {
        this.mPreferences = preferences;
    }

    /** Takes the shown items anew from the preferences. */
    public void updatePreferences() {
        // AndroidX keeps only visible preferences here.
        mVisiblePreferences.clear();
        mVisiblePreferences.addAll(mPreferences);
    }
}
