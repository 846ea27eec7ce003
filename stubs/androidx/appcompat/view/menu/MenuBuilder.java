package androidx.appcompat.view.menu;

import android.content.Context;

/** Stand-in for AppCompat's MenuBuilder (an Android archive), on the framework's own. */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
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
