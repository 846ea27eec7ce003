package g;

import android.content.Context;
import android.view.Menu;

/** Stand-in for AppCompat's minified toolbar action bar (an Android archive): its menu and callback. */
public final class J_2 {
    public final x_2 j;
    final Menu menu;

    public J_2(Context context, x_2 callback) {
        this.j = callback;
        this.menu = new m.l_2(context);
    }

    public Menu N() {
        return menu;
    }
}
