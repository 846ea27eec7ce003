package scroller;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in for a list's fast-scroller parts: the two drawables that fade together and the view that draws them. */
public class HolderView {

    public final View view;
    public final Drawable leftDrawable;
    public final Drawable rightDrawable;

    public HolderView(View view, Drawable leftDrawable, Drawable rightDrawable) {
        this.view = view;
        this.leftDrawable = leftDrawable;
        this.rightDrawable = rightDrawable;
    }
}
