package helpers;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/** Stand-in for the compat library's API 23 compound-button helper. */
public final class ButtonCompat {

    private ButtonCompat() {
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
