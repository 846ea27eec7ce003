package app.state;

import android.view.View;

/**
 * Stand-in for AndroidX's view drag helper callback: what the helper asks of its user, whether a
 * view may be captured, where it may go, and what follows its release.
 */
public abstract class ReaderUtils {

    public abstract boolean tryCapture(View view, int pointerId);

    public abstract void onCaptured(View view, int pointerId);

    public abstract int clampHorizontal(View view, int left);

    public abstract int clampVertical(View view, int top);

    public abstract int getHorizontalRange(View view);

    /** 0 idle, 1 dragging, 2 settling. */
    public abstract void onDragStateChanged(int state);

    public abstract void onPositionChanged(View view, int left, int top);

    public abstract void onReleased(View view, float xVelocity, float yVelocity);
}
