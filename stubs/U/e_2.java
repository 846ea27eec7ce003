package U;

import android.view.View;
import android.widget.ListView;

/** Stand-in for AndroidX core's minified list auto-scroll helper (an Android archive). */
public class e_2 {
    public final a_2 b = new a_2();
    public final View d;
    public final ListView r;
    /** The ramp must restart. */
    public boolean n = true;
    /** The list must get a cancel event. */
    public boolean o = true;
    /** Scrolling. */
    public boolean p;

    public e_2(ListView list) {
        this.d = list;
        this.r = list;
    }

    /** Whether the list can still scroll in the ramp's direction. */
    public boolean e() {
        int direction = (int) Math.signum(b.d);
        return direction != 0 && r.canScrollList(direction);
    }
}
