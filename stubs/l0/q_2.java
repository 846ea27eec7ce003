package l0;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX preference's minified group adapter (an Android archive): the shown items. */
public final class q_2 {
    public final List<?> preferences;
    public final ArrayList<Object> shown = new ArrayList<>();

    public q_2(List<?> preferences) {
        this.preferences = preferences;
    }

    /** Takes the shown items anew from the preferences. */
    public void k() {
        shown.clear();
        shown.addAll(preferences);
    }
}
