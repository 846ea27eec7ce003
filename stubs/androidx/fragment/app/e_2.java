package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's minified end of a fragment view animation (an Android archive). */
public final class e_2 {
    public final ViewGroup b;
    public final View c;
    public final SpecialEffect d;

    public e_2(ViewGroup container, View view, SpecialEffect effect) {
        this.b = container;
        this.c = view;
        this.d = effect;
    }

    /** An animation of a fragment's view; done once e() ran. */
    public static final class SpecialEffect {
        public boolean done;

        public void e() {
            done = true;
        }
    }
}
