/*
 * Defers one int-valued action on a target until the Runnable runs, with type choosing the target
 * and the action. Type 0 sends a virtual-view event for a Slider, 1 sets a PagerController page, 2
 * notifies a ValueListener held in a LegacyWrapper, and 3 sets a SplashActivity status view's
 * visibility. Type 4 reports the outcome to a list of EmojiCompat init callbacks, 5 scrolls a
 * MaterialCalendar list, and any other type updates a NavigationBarItemView indicator.
 */
package app.slider;

import androidx.emoji2.text.EmojiCompat;

import app.work.CursorUtils;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;

import java.util.ArrayList;
import java.util.List;

import list.PagerController;

import listener.ValueListener;

import net.t0stbrot.soft.towercollector.SplashActivity;

import app.state.LegacyWrapper;

public final class SliderDeferredRunnable implements Runnable {
    public final int type;
    /**
     * Not final, so it can change between construction and run; the Slider constructor starts it
     * at -1.
     */
    public int value;
    public final Object target;

    /**
     * General form: the caller-supplied i2 becomes type and must match the class of obj.
     */
    public SliderDeferredRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.value = i;
    }

    public SliderDeferredRunnable(Slider slider) {
        this.type = 0;
        this.target = slider;
        this.value = -1;
    }

    public SliderDeferredRunnable(int i, PagerController pagerController) {
        this.type = 1;
        this.value = i;
        this.target = pagerController;
    }

    /**
     * The list is copied, so callbacks added to the caller's list afterwards are not notified by
     * this run.
     */
    public SliderDeferredRunnable(List list, int i, Throwable th) {
        this.type = 4;
        CursorUtils.checkNotNullParameter("initCallbacks cannot be null", list);
        this.target = new ArrayList(list);
        this.value = i;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((Slider) obj).i.sendEventForVirtualView(this.value, 4);
                return;
            case 1:
                ((PagerController) obj).setCurrentItem(this.value);
                return;
            case 2:
                ValueListener valueListener = (ValueListener) ((LegacyWrapper) obj).target;
                // A wrapper whose target is null turns the notification into a no-op.
                if (valueListener != null) {
                    valueListener.onValueChanged(this.value);
                    return;
                }
                return;
            case 3:
                ((SplashActivity) obj).statusView.setVisibility(this.value);
                return;
            case 4:
                int i = this.value;
                ArrayList arrayList = (ArrayList) obj;
                int size = arrayList.size();
                // A value of 1 calls onInitialized() on each entry; any other value calls onFailed().
                if (i != 1) {
                    for (int i2 = 0; i2 < size; i2++) {
                        ((EmojiCompat.InitCallback) arrayList.get(i2)).onFailed();
                    }
                    return;
                }
                for (int i3 = 0; i3 < size; i3++) {
                    ((EmojiCompat.InitCallback) arrayList.get(i3)).onInitialized();
                }
                return;
            case 5:
                ((MaterialCalendar) obj).recyclerView.smoothScrollToPosition(this.value);
                return;
            default:
                ((NavigationBarItemView) obj).updateActiveIndicatorLayoutParams(this.value);
                return;
        }
    }
}
