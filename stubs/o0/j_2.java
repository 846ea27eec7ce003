package o0;

import android.animation.ValueAnimator;

/** Stand-in for RecyclerView's minified fast scroller (an Android archive): its fade animation. */
public class j_2 {
    /** 0 none, 1 fading in, 2 shown, 3 fading out. */
    public int A;
    public final ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
}
