package layout;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for a layout that pads its content by the window insets it is given. */
public class InsetAwareLayout extends FrameLayout {

    public int insetLeft;
    public int insetTop;
    public int insetRight;

    public InsetAwareLayout(Context context) {
        super(context);
    }

    public void applyInsets() {
        setPadding(insetLeft, insetTop, insetRight, getPaddingBottom());
    }
}
