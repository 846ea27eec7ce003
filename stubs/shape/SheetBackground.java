package shape;

import android.graphics.drawable.ColorDrawable;

/** Stand-in for the widget library's sheet shape drawable: progress is how far its corners have morphed. */
public class SheetBackground extends ColorDrawable {

    public float progress;

    public SheetBackground(int color) {
        super(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }
}
