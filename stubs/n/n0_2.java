package n;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AppCompat's minified drop-down list view (an Android archive). */
public class n0_2 extends ListView {
    /** The pending hover fix-up. */
    public Runnable m;

    public n0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
