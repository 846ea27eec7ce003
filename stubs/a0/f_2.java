package a0;

import androidx.drawerlayout.widget.DrawerLayout;

/** Stand-in for AndroidX drawer layout's minified drag callback of one edge (an Android archive). */
public final class f_2 {
    /** The edge: 3 left, 5 right. */
    public final int a;
    public final X.d b;
    public final DrawerLayout d;

    public f_2(int gravity, X.d dragger, DrawerLayout layout) {
        this.a = gravity;
        this.b = dragger;
        this.d = layout;
    }
}
