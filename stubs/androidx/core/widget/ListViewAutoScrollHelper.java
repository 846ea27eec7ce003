package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

/** Stand-in for AndroidX core's ListViewAutoScrollHelper (an Android archive): auto-scrolls a list. */
public class ListViewAutoScrollHelper extends AutoScrollHelper {
    public final ClampedScroller b = new ClampedScroller();
    public final View d;
    public final ListView r;
    /** The ramp must restart. */
    public boolean n = true;
    /** The list must get a cancel event. */
    public boolean o = true;
    /** Scrolling. */
    public boolean p;

    public ListViewAutoScrollHelper(ListView list) {
        this.d = list;
        this.r = list;
    }

    /** Whether the list can still scroll in the ramp's direction. */
    public boolean e() {
        int direction = (int) Math.signum(b.d);
        return direction != 0 && r.canScrollList(direction);
    }
}
