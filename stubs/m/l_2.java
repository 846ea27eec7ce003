package m;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/** Stand-in for AppCompat's minified MenuBuilder (an Android archive), on the framework's own. */
public class l_2 extends MenuBuilder {
    public l_2(Context context) {
        super(context);
    }

    /** Holds back change notices. */
    public void y() {
        stopDispatchingItemsChanged();
    }

    /** Sends the held back change notices. */
    public void x() {
        startDispatchingItemsChanged();
    }
}
