package ripple;

import android.animation.ValueAnimator;
import android.view.View;

import app.slider.SliderAnimatorListener;

/** Stand-in for the widget library's ripple: an animator from 1 to 0 whose progress redraws the view. */
public class RippleAnimation {

    public final View view;
    public final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
    public boolean cancelled;
    public float progress;

    public RippleAnimation(View view) {
        this.view = view;
        animator.addUpdateListener(new SliderAnimatorListener(8, this));
    }
}
