package androidx.appcompat.app;

import android.content.Context;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** Stand-in for AppCompat's ToolbarActionBar (an Android archive): its menu and window callback. */
public final class ToolbarActionBar {
    public final AppCompatDelegateImpl.AppCompatWindowCallback mWindowCallback;
    final Menu menu;

    public ToolbarActionBar(Context context, AppCompatDelegateImpl.AppCompatWindowCallback windowCallback) {
        this.mWindowCallback = windowCallback;
        this.menu = new MenuBuilder(context);
    }

    public Menu getMenu() {
        return menu;
    }
}
