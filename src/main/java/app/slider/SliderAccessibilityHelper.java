/*
 * Exposes each thumb of a multi-value Slider to accessibility services as a virtual view whose id
 * is the thumb's index in getValues(). The shared bounds Rect is passed to slider.v and then read,
 * both for hit testing and for node bounds. Actions change one value through slider.t, clamped to
 * the range from getValueFrom to getValueTo. Node population reports each thumb's value, its range
 * and a spoken label.
 */
package app.slider;

import accessibility.ExploreByTouchHelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import androidx.core.math.MathUtils;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import node.ActionCompat;

public final class SliderAccessibilityHelper extends ExploreByTouchHelper {
    public final Rect bounds = new Rect();
    public final Slider slider;

    public SliderAccessibilityHelper(Slider slider) {
        super(slider);
        this.slider = slider;
    }

    /**
     * Returns the first thumb index whose area contains the point, after truncating the
     * coordinates to int, or -1 when none does.
     */
    @Override
    public final int getVirtualViewAt(float f, float f2) {
        int i = 0;
        while (true) {
            Slider slider = this.slider;
            if (i >= slider.getValues().size()) {
                return -1;
            }
            Rect rect = this.bounds;
            slider.v(i, rect);
            if (rect.contains((int) f, (int) f2)) {
                return i;
            }
            i++;
        }
    }

    /**
     * Ids 0 to size - 1 are listed; an empty value list adds none.
     */
    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        for (int i = 0; i < this.slider.getValues().size(); i++) {
            arrayList.add(Integer.valueOf(i));
        }
    }

    /**
     * Only an enabled slider accepts actions: 4096 moves the value up by one increment, 8192 moves
     * it down, and 16908349 sets it to the float under the progress-value argument. Returns true
     * only when slider.t accepts the new value, after which the slider and this virtual view are
     * redrawn.
     */
    @Override
    public final boolean onPerformActionForVirtualView(int i, int i2, Bundle bundle) {
        Slider slider = this.slider;
        if (slider.isEnabled()) {
            int i3 = 1;
            if (i2 != 4096 && i2 != 8192) {
                if (i2 == 16908349 && bundle != null && bundle.containsKey("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE") && slider.t(i, bundle.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"))) {
                    slider.w();
                    slider.postInvalidate();
                    invalidateVirtualView(i);
                    return true;
                }
            } else {
                float f = slider.W;
                if (f == 0.0f) {
                    f = 1.0f;
                }
                // The increment is W, or 1 when W is 0; when (S - R_3) divided by it exceeds 20,
                // the increment is multiplied by that quotient over 20, rounded. With S = 100, R_3
                // = 0 and W = 1, the quotient is 100 and the increment becomes 5.
                float f2 = (slider.S - slider.R_3) / f;
                if (!(f2 <= 20)) {
                    f *= (float) Math.round(f2 / 20);
                }
                if (i2 == 8192) {
                    i3 = -1;
                }
                float f3 = f * i3;
                // When k() is true the direction is reversed.
                if (slider.k()) {
                    f3 = -f3;
                }
                // The target is clamped, so a value of 98 plus an increment of 5 with valueTo 100
                // becomes 100.
                if (slider.t(i, MathUtils.clamp(slider.getValues().get(i).floatValue() + f3, slider.getValueFrom(), slider.getValueTo()))) {
                    slider.w();
                    slider.postInvalidate();
                    invalidateVirtualView(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The down action is added only above valueFrom and the up action only below valueTo, so a
     * thumb at either end offers only the other direction.
     */
    @Override
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat nodeCompat) {
        nodeCompat.addAction(ActionCompat.ACTION_SET_PROGRESS);
        Slider slider = this.slider;
        List values = slider.getValues();
        float floatValue = ((Float) values.get(i)).floatValue();
        float valueFrom = slider.getValueFrom();
        float valueTo = slider.getValueTo();
        if (slider.isEnabled()) {
            if (floatValue > valueFrom) {
                nodeCompat.addStandardAction(8192);
            }
            if (floatValue < valueTo) {
                nodeCompat.addStandardAction(4096);
            }
        }
        nodeCompat.info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(1, valueFrom, valueTo, floatValue));
        nodeCompat.setClassName(SeekBar.class.getName());
        StringBuilder sb = new StringBuilder();
        if (slider.getContentDescription() != null) {
            sb.append(slider.getContentDescription());
            sb.append(",");
        }
        // Whole values print without decimals and other values with two, so 3.0 gives "3" and 3.25
        // gives "3.25".
        String format = String.format((int) floatValue == floatValue ? "%.0f" : "%.2f", values.get(i));
        String string = slider.getContext().getString(2131886430);
        // With several thumbs, the last and the first get their own labels and any thumb in
        // between gets an empty label; a single thumb keeps the label read above.
        if (values.size() > 1) {
            string = i == slider.getValues().size() - 1 ? slider.getContext().getString(2131886428) : i == 0 ? slider.getContext().getString(2131886429) : "";
        }
        Locale locale = Locale.US;
        // The description reads as the optional slider description and comma, then the label, ", "
        // and the number.
        sb.append(string + ", " + format);
        nodeCompat.setContentDescription(sb.toString());
        Rect rect = this.bounds;
        slider.v(i, rect);
        nodeCompat.info.setBoundsInParent(rect);
    }
}
