package app.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tooltip.LabelDrawable;

/**
 * Stand-in for the widget library's slider view: values between R_3 (from) and S (to) in steps of
 * W (0: any step), one thumb and one value label (m) per value. Drawing and touch are left out.
 */
public class Slider extends View {

    public float R_3;
    public float S = 1.0f;
    public float W;
    public final ArrayList<LabelDrawable> m = new ArrayList<>();
    public final SliderAccessibilityHelper i;
    final ArrayList<Float> values = new ArrayList<>();
    final SliderScrollListener scrollListener = new SliderScrollListener(this);
    final SliderDeferredRunnable eventSender = new SliderDeferredRunnable(this);
    final int thumbRadius;

    public Slider(Context context) {
        super(context);
        thumbRadius = Math.round(12 * context.getResources().getDisplayMetrics().density);
        i = new SliderAccessibilityHelper(this);
        setAccessibilityDelegate(i);
    }

    public float getValueFrom() {
        return R_3;
    }

    public float getValueTo() {
        return S;
    }

    public List<Float> getValues() {
        return new ArrayList<>(values);
    }

    public void setValues(Float... newValues) {
        // Material's slider fails on values outside the range or off the step; this stub keeps
        // any.
        values.clear();
        m.clear();
        for (Float value : newValues) {
            values.add(value);
            m.add(new LabelDrawable(Color.DKGRAY));
        }
        invalidate();
    }

    /** Whether values run right to left. */
    public boolean k() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /** The bounds of the thumb of value index, in this view. */
    public void v(int index, Rect rect) {
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = (values.get(index) - R_3) / (S - R_3);
        int x = getPaddingLeft() + Math.round((k() ? 1 - fraction : fraction) * track);
        int y = getHeight() / 2;
        rect.set(x - thumbRadius, y - thumbRadius, x + thumbRadius, y + thumbRadius);
    }

    /**
     * Sets value index, kept between the range's ends and its neighbouring values; false when it
     * already holds that value.
     */
    public boolean t(int index, float value) {
        float low = index > 0 ? values.get(index - 1) : getValueFrom();
        float high = index < values.size() - 1 ? values.get(index + 1) : getValueTo();
        value = Math.max(low, Math.min(high, value));
        if (values.get(index) == value) {
            return false;
        }
        values.set(index, value);
        eventSender.value = index;
        return true;
    }

    /** After a value change: places the labels and tells accessibility which value moved. */
    public void w() {
        x();
        removeCallbacks(eventSender);
        postDelayed(eventSender, 100);
    }

    /** Places each value's label just above its thumb, in window coordinates. */
    public void x() {
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect rect = new Rect();
        for (int index = 0; index < m.size(); index++) {
            v(index, rect);
            rect.offset(location[0], location[1] - rect.height());
            m.get(index).setBounds(rect);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
