package a0;

import android.widget.FrameLayout;

/** Stand-in for AndroidX drawer layout's minified layout params (an Android archive). */
public class d extends FrameLayout.LayoutParams {
    /** Whether the drawer peeks out. */
    public boolean c;

    public d(int width, int height, int gravity) {
        super(width, height, gravity);
    }
}
