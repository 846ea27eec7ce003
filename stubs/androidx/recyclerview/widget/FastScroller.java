package androidx.recyclerview.widget;

import android.animation.ValueAnimator;

/** Stand-in for RecyclerView's FastScroller (an Android archive): its fade animation. */
public class FastScroller {
    /** 0 none, 1 fading in, 2 shown, 3 fading out. */
    public int A;
    public final ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);
}
