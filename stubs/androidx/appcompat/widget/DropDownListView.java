package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AppCompat's DropDownListView (an Android archive). */
public class DropDownListView extends ListView {
    /** The pending hover fix-up. */
    public Runnable mResolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
