package B1;

import android.view.View;

import app.ui.BackgroundTask;

/** Stand-in for Material's minified bottom sheet settling tracker (an Android archive). */
public final class i_2 {
    /** The target state. */
    public int b;
    /** Whether the settling step is posted. */
    public boolean c;
    /** The BottomSheetBehavior. */
    public final Object e;
    final View view;

    public i_2(Object behavior, View view) {
        this.e = behavior;
        this.view = view;
    }

    /** Posts the next settling step towards the state. */
    public void a(int state) {
        b = state;
        if (!c) {
            view.postOnAnimation(new BackgroundTask(16, this));
            c = true;
        }
    }
}
