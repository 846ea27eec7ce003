package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AndroidX's Toolbar (an Android archive): the overflow menu's state. */
public class Toolbar extends FrameLayout {
    public boolean overflowShowing;

    public Toolbar(Context context) {
        super(context);
    }

    /** Shows the overflow menu. */
    public boolean showOverflowMenu() {
        // Always true; AndroidX's is false when there is no menu.
        overflowShowing = true;
        return true;
    }
}
