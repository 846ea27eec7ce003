package sheet;

import android.view.View;
import android.view.Window;

import compat.WindowInsetsSupport;

/** Stand-in for Material's bottom sheet edge-to-edge callback: the sheet, its insets and its window. */
public final class EdgeToEdgeCallback {

    public final View bottomSheet;
    public final WindowInsetsSupport insets;
    public Window window;

    public EdgeToEdgeCallback(View bottomSheet, WindowInsetsSupport insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
