package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's DefaultSpecialEffectsController (an Android archive): the end of a view animation. */
public class DefaultSpecialEffectsController {

    /**
     * The runnable that the end of a fragment view's animation posts (an anonymous class in the
     * library).
     */
    public static final class AnimationEndRunnable {
        public final ViewGroup container;
        public final View viewToAnimate;
        public final AnimationInfo animationInfo;

        public AnimationEndRunnable(ViewGroup container, View viewToAnimate, AnimationInfo animationInfo) {
            this.container = container;
            this.viewToAnimate = viewToAnimate;
            this.animationInfo = animationInfo;
        }
    }

    /** An animation of a fragment's view; done once completeSpecialEffect() ran. */
    public static final class AnimationInfo {
        public boolean done;

        public void completeSpecialEffect() {
            done = true;
        }
    }
}
