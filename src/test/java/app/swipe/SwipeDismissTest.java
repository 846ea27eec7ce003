/*
 * Drives SwipeDismissBehavior's drag callback on a 300 px wide bar in a FrameLayout inside a
 * Robolectric activity. setUp builds a fresh bar, listener and ViewDragHelper for each test, and
 * keeps the helper's callback in drag so tests can call it directly. Settle animations and the
 * bar's timeout run only when idle advances the main looper, so the checks depend on how far the
 * looper has been moved. The second test also runs SwipeDismissRunnable against a
 * LifecycleRegistry.
 */
package app.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.bar.TransientBar;
import app.listener.DismissListener;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissTest {

    final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    View bar;
    ViewDragHelper.Callback drag;

    /** A 300 px wide bar at left 0, whose behaviour swipes it towards the end (right). */
    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        bar = new View(activity);
        parent.addView(bar, 300, 50);
        activity.setContentView(parent);
        // Runs pending main-looper work so the bar is laid out before the drag helper is built.
        idle(0);
        behavior.f = 0;
        // The listener wraps the bar in a TransientBar; that bar's timeout and the dismissal both
        // hide it.
        behavior.c = new DismissListener(new TransientBar(bar));
        behavior.ensureViewDragHelper(parent);
        drag = behavior.viewDragHelper.mCallback;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void dragCallbackCapturesClampsAndSettlesBack() {
        // Once pointer 3 has captured the bar, the callback turns down another pointer id and
        // accepts the same one again.
        assertTrue(behavior.viewDragHelper.tryCaptureViewForDrag(bar, 3));
        assertFalse(drag.tryCapture(bar, 4));
        assertTrue(drag.tryCapture(bar, 3));
        // With f at 0, left positions are clamped to 0 through 300, from the bar's own left to one
        // width to the right.
        assertEquals(0, drag.clampHorizontal(bar, -50));
        assertEquals(300, drag.clampHorizontal(bar, 400));
        behavior.f = 1;
        // With f at 1, -50 passes through and 400 is clamped to 0; with f at 2, -400 is clamped to
        // -300, one width to the left.
        assertEquals(-50, drag.clampHorizontal(bar, -50));
        assertEquals(0, drag.clampHorizontal(bar, 400));
        behavior.f = 2;
        assertEquals(-300, drag.clampHorizontal(bar, -400));
        behavior.f = 0;

        // past half the width, but flung the wrong way: back it goes
        bar.offsetLeftAndRight(200);
        // Offset 200 is past half of 300, but the release velocity is -1000, so after a second of
        // settling the bar is back at 0 and still shown.
        behavior.viewDragHelper.dispatchViewReleased(-1000, 0);
        idle(1000);
        assertEquals(0, bar.getLeft());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // the bar's timeout, held while dragging, runs again once the bar is idle
        idle(3000);
        // By 4000 ms in total the TransientBar's timeout has fired and hidden the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void settleRunnableDismissesOnceSettled() {
        behavior.viewDragHelper.tryCaptureViewForDrag(bar, 1);
        bar.offsetLeftAndRight(150);
        // A release at exactly half the width (150 of 300) with no velocity leaves the bar where
        // it is until the looper runs the settle.
        behavior.viewDragHelper.dispatchViewReleased(0, 0);
        assertEquals(150, bar.getLeft());
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle(1000);
        // After settling, the bar's left is 300, one full width to the right, and the bar is
        // hidden.
        assertEquals(300, bar.getLeft());
        assertEquals(View.GONE, bar.getVisibility());

        LifecycleRegistry registry = new LifecycleRegistry();
        SwipeDismissRunnable start = new SwipeDismissRunnable(registry, Lifecycle.Event.ON_START);
        // Running the ON_START runnable sets mState to 2; after ON_STOP, running it again leaves
        // mState at 1.
        start.run();
        assertEquals(2, registry.mState);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        start.run();
        assertEquals(1, registry.mState);
    }
}
