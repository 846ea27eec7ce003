package androidx.appcompat.graphics.drawable;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;

import app.ui.BackgroundTask;

/** Stand-in for AppCompat's DrawableContainerCompat (an Android archive): a fade-in. */
public class DrawableContainerCompat extends ColorDrawable {
    public DrawableContainerCompat(int color) {
        super(color);
        setAlpha(0);
    }

    /** One fade step; with schedule, asks for the next one. */
    public void animate(boolean schedule) {
        setAlpha(Math.min(255, getAlpha() + 64));
        if (schedule && getAlpha() < 255) {
            scheduleSelf(new BackgroundTask(18, this), SystemClock.uptimeMillis() + 16);
        }
    }
}
