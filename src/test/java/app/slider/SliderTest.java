/*
 * Tests slider parts: the accessibility node provider with one virtual child per value, saved
 * state round-tripped through a Parcel, an animator listener whose integer type selects what it
 * updates, a scroll listener, and a deferred runnable. By type, that runnable sends an
 * accessibility event, notifies a value listener or dispatches EmojiCompat init callbacks. slider
 * builds a laid-out slider, and update fires one animator frame at a fixed value through the
 * listener under test.
 */
package app.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.FrameLayout;

import androidx.emoji2.text.EmojiCompat;

import app.state.LegacyWrapper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ripple.RippleAnimation;
import scroller.HolderView;
import shape.SheetBackground;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {

    /** A slider from 0 to 100, 200 px wide and 40 high: value v's thumb is centred at (2v, 20). */
    static Slider slider(Float... values) {
        Slider slider = new Slider(RuntimeEnvironment.getApplication());
        slider.S = 100;
        slider.setValues(values);
        // Layout runs after the values are set and gives the 200 by 40 bounds that the hit-test
        // coordinates below assume.
        slider.layout(0, 0, 200, 40);
        return slider;
    }

    static void update(int type, Object target, float value) {
        // An animator from value to value, moved to fraction 0, calls the update listener once,
        // synchronously, with exactly that value. It is never started.
        ValueAnimator animator = ValueAnimator.ofFloat(value, value);
        animator.addUpdateListener(new SliderAnimatorListener(type, target));
        animator.setCurrentFraction(0);
    }

    @Test
    public void accessibilityHelperShowsAndMovesEachValue() {
        Slider slider = slider(20f, 80f);
        AccessibilityNodeProvider provider = slider.getAccessibilityNodeProvider();
        // The root node lists one child per value, so two thumbs give two children.
        assertEquals(2, provider.createAccessibilityNodeInfo(View.NO_ID).getChildCount());
        // x 165 lies near the second thumb at 160. x 100, between the thumbs at 40 and 160, hits
        // neither and gives -1.
        assertEquals(1, slider.i.getVirtualViewAt(165, 25));
        assertEquals(-1, slider.i.getVirtualViewAt(100, 20));

        // 100 units of 1 over the range: steps of 5
        assertTrue(provider.performAction(0, 4096, null));
        assertTrue(provider.performAction(1, 8192, null));
        // Action 4096 moved value 0 from 20 to 25, and 8192 moved value 1 from 80 to 75.
        assertEquals(Arrays.asList(25f, 75f), slider.getValues());
        Bundle progress = new Bundle();
        progress.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 2.5f);
        // Action 16908349 with a progress argument sets thumb 0 to 2.5. Without that argument it
        // returns false.
        assertTrue(provider.performAction(0, 16908349, progress));
        assertFalse(provider.performAction(0, 16908349, new Bundle()));

        AccessibilityNodeInfo first = provider.createAccessibilityNodeInfo(0);
        // The description is a position label plus the value: two decimals for 2.5 and none for a
        // whole 75.
        assertEquals("Start, 2.50", first.getContentDescription().toString());
        assertEquals(2.5f, first.getRangeInfo().getCurrent(), 0);
        assertEquals(100f, first.getRangeInfo().getMax(), 0);
        assertEquals("End, 75", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());

        // right to left, forward goes down
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        // RTL layout needs the application's RTL support flag as well as the view's direction;
        // without it the view stays left to right.
        slider.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertTrue(provider.performAction(1, 4096, null));
        // Action 4096 now takes value 1 from 75 down to 70.
        assertEquals(70f, slider.getValues().get(1), 0);

        // at the top: no forward action, and a forward step changes nothing
        Slider top = slider(100f);
        AccessibilityNodeInfo node = top.getAccessibilityNodeProvider().createAccessibilityNodeInfo(0);
        assertEquals("Value, 100", node.getContentDescription().toString());
        assertTrue(node.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD));
        assertFalse(node.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD));
        // performAction returns false when the step changes no value.
        assertFalse(top.getAccessibilityNodeProvider().performAction(0, 4096, null));

        // in a window with accessibility off: a set-progress value stays in range, and no event is sent
        Slider three = new Slider(RuntimeEnvironment.getApplication());
        three.R_3 = 10;
        three.S = 50;
        three.setValues(14f, 30f, 46f);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(three);
        provider = three.getAccessibilityNodeProvider();
        progress.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 75f);
        // 75 is above the slider's top of 50 and is stored as 50.
        assertTrue(provider.performAction(2, 16908349, progress));
        assertEquals(50f, provider.createAccessibilityNodeInfo(2).getRangeInfo().getCurrent(), 0);
        assertTrue(provider.performAction(1, 4096, null));
        // The middle value moves from 30 to 32, and the third stays at the clamped 50.
        assertEquals(Arrays.asList(14f, 32f, 50f), three.getValues());
    }

    @Test
    public void savedStatesComeBackThroughTheirCreators() {
        SliderSavedState saved = new SliderSavedState(View.BaseSavedState.EMPTY_STATE);
        saved.valueFrom = 1;
        saved.valueTo = 9;
        saved.values = new ArrayList<>(Arrays.asList(2f, 5.5f));
        saved.stepSize = 0.5f;
        saved.hasFocus = true;
        // The outer parcel adds progress and focused index and carries the inner state, with
        // range, values, step and focus, as its super state.
        SliderStateParcel state = new SliderStateParcel(saved);
        state.progress = 0.25f;
        state.focusedIndex = 1;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start.
        parcel.setDataPosition(0);

        SliderStateParcel read = SliderStateParcel.CREATOR.createFromParcel(parcel);
        assertEquals(0.25f, read.progress, 0);
        assertEquals(1, read.focusedIndex);
        SliderSavedState inner = (SliderSavedState) read.getSuperState();
        assertEquals(1f, inner.valueFrom, 0);
        assertEquals(9f, inner.valueTo, 0);
        assertEquals(Arrays.asList(2f, 5.5f), inner.values);
        assertEquals(0.5f, inner.stepSize, 0);
        assertTrue(inner.hasFocus);
        parcel.recycle();
    }

    @Test
    public void animatorListenerBranches() {
        Slider slider = slider(50f);
        update(0, slider, 0.5f);
        // Type 0 sets the first thumb's scale to the frame value. popIn and alpha are derived from
        // it: 1.2 and about 0.57125 for 0.5.
        assertEquals(0.5f, slider.m.get(0).scaleX, 0);
        assertEquals(1.2f, slider.m.get(0).popIn, 0);
        assertEquals(0.57125f, slider.m.get(0).alpha, 1e-5f);

        BottomSheetBehavior sheet = new BottomSheetBehavior();
        // With j unset, a type 5 frame runs without error. Once j is set, the value becomes its
        // progress.
        update(5, sheet, 0.3f);
        sheet.j = new SheetBackground(0);
        update(5, sheet, 0.3f);
        assertEquals(0.3f, sheet.j.progress, 0);

        HolderView holder = new HolderView(slider, new GradientDrawable(), new GradientDrawable());
        update(6, holder, 0.5f);
        // Type 6 sets both drawables' alpha to value times 255, truncated: 0.5 gives 127.
        assertEquals(127, holder.leftDrawable.getAlpha());
        assertEquals(127, holder.rightDrawable.getAlpha());

        RippleAnimation ripple = new RippleAnimation(slider);
        update(8, ripple, 0.25f);
        // Type 8 stores one minus the value, so 0.25 gives 0.75. Once cancelled is set, later
        // frames leave progress unchanged.
        assertEquals(0.75f, ripple.progress, 0);
        ripple.cancelled = true;
        update(8, ripple, 0.5f);
        assertEquals(0.75f, ripple.progress, 0);
    }

    @Test
    public void deferredRunnablesAndScrollListener() {
        Slider slider = slider(50f);
        new SliderScrollListener(slider).onScrollChanged();
        // The scroll listener recomputes the thumb's bounds: a 24-pixel square centred on x 100
        // (value 50), from -16 to 8 vertically.
        assertEquals(new Rect(88, -16, 112, 8), slider.m.get(0).getBounds());

        // type 0 sends "selected" for a value through the slider's parent, with accessibility on
        shadowOf(slider.getContext().getSystemService(AccessibilityManager.class)).setEnabled(true);
        List<AccessibilityEvent> sent = new ArrayList<>();
        FrameLayout parent = new FrameLayout(slider.getContext());
        new FrameLayout(slider.getContext()).addView(parent);
        parent.addView(slider);
        parent.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Records each event the slider asks its parent to send. Returning true lets the
                // request continue upward.
                return sent.add(event);
            }
        });
        SliderDeferredRunnable select = new SliderDeferredRunnable(slider);
        select.value = 0;
        select.run();
        assertEquals(AccessibilityEvent.TYPE_VIEW_SELECTED, sent.get(0).getEventType());
        assertEquals("Value, 50", sent.get(0).getContentDescription().toString());

        // type 2 tells the wrapper's listener, if any
        int[] heard = {0};
        // A wrapper without a listener runs without error; with one, the listener receives 7.
        new SliderDeferredRunnable(new LegacyWrapper(2, null), 7, 2).run();
        new SliderDeferredRunnable(new LegacyWrapper(2, (listener.ValueListener) v -> heard[0] = v), 7, 2).run();
        assertEquals(7, heard[0]);

        // type 4 runs onInitialized (value 1) or onFailed (other values) on a copy of the callbacks
        StringBuilder calls = new StringBuilder();
        List<EmojiCompat.InitCallback> callbacks = new ArrayList<>();
        callbacks.add(new EmojiCompat.InitCallback() {
            @Override
            public void onFailed() {
                calls.append('a');
            }

            @Override
            public void onInitialized() {
                calls.append('b');
            }
        });
        SliderDeferredRunnable loaded = new SliderDeferredRunnable(callbacks, 1, null);
        SliderDeferredRunnable failed = new SliderDeferredRunnable(callbacks, 0, new Exception());
        // Clearing the list after both runnables are built still leaves both calls to run, giving
        // b then a.
        callbacks.clear();
        loaded.run();
        failed.run();
        assertEquals("ba", calls.toString());
        try {
            // The constructor rejects a null callback list with this message.
            new SliderDeferredRunnable(null, 1, null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("initCallbacks cannot be null", e.getMessage());
        }
    }
}
