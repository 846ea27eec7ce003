/*
 * Applies each frame of a ValueAnimator to one target, with type choosing the target class and
 * what changes. Type 0 scales and fades a Slider's label drawables, 1 scrolls a TabLayout
 * horizontally, 2 passes the value to a TextInputLayout's w0, 3 invalidates a View, and 4 sets a
 * CollapsingToolbarLayout's scrim alpha. Type 5 sets a bottom sheet background's progress, 6 fades
 * a HolderView's two drawables, 7 scales a TextView, and any other type drives a RippleAnimation.
 * The animated value must be a Float for types 0, 2, 5, 6, 7 and the default, and an Integer for 1
 * and 4, or the cast throws.
 */
package app.slider;

import animation.CubicBezier;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;

import ripple.RippleAnimation;

import scroller.HolderView;

import shape.SheetBackground;

import tooltip.LabelDrawable;

public final class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    /**
     * Its class must match type, since each branch casts it.
     */
    public final Object target;

    public SliderAnimatorListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // The value serves as both scale factors, and alpha comes from
                // CubicBezier.interpolate with control values 0, 1, 0.19 and 1 at that fraction.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Slider slider = (Slider) this.target;
                Iterator it = ((ArrayList) slider.m).iterator();
                while (it.hasNext()) {
                    LabelDrawable labelDrawable = (LabelDrawable) it.next();
                    labelDrawable.popIn = 1.2f;
                    labelDrawable.scaleX = floatValue;
                    labelDrawable.scaleY = floatValue;
                    labelDrawable.alpha = CubicBezier.interpolate(0.0f, 1.0f, 0.19f, 1.0f, floatValue);
                    labelDrawable.invalidateSelf();
                }
                // One invalidation after the loop redraws the slider for all of its labels at
                // once.
                slider.postInvalidateOnAnimation();
                return;
            case 1:
                ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                Float f = (Float) valueAnimator.getAnimatedValue();
                textInputLayout.w0.p(f);
                return;
            case 3:
                ((View) this.target).invalidate();
                return;
            case 4:
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(intValue);
                return;
            case 5:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                SheetBackground sheetBackground = ((BottomSheetBehavior) this.target).j;
                // The background may be null, in which case the frame is ignored.
                if (sheetBackground != null) {
                    sheetBackground.setProgress(floatValue2);
                    return;
                }
                return;
            case 6:
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Maps the fraction 0..1 to an alpha of 0..255, truncated, so 0.5 gives 127.
                int i = (int) (255.0f * floatValue3);
                HolderView holderView = (HolderView) this.target;
                holderView.leftDrawable.setAlpha(i);
                holderView.rightDrawable.setAlpha(i);
                holderView.view.invalidate();
                return;
            case 7:
                float floatValue4 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.target;
                textView.setScaleX(floatValue4);
                textView.setScaleY(floatValue4);
                return;
            default:
                // A cancelled ripple stops its animator on the next frame instead of updating.
                // Otherwise progress runs opposite to the animated value, so 0.25 gives 0.75, and
                // the view is redrawn.
                RippleAnimation rippleAnimation = (RippleAnimation) this.target;
                if (rippleAnimation.cancelled) {
                    rippleAnimation.animator.cancel();
                    return;
                }
                rippleAnimation.progress = 1.0f - ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (rippleAnimation.cancelled) {
                    return;
                }
                rippleAnimation.view.postInvalidate();
                return;
        }
    }
}
