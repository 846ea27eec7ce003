package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Material's TextInputLayout (an Android archive): its end icon. */
public class TextInputLayout extends FrameLayout {
    public final EndLayout d_2;

    public TextInputLayout(Context context, View endIcon) {
        super(context);
        d_2 = new EndLayout(endIcon);
        addView(endIcon);
    }

    /** The end part of the field; h is its icon. */
    public static final class EndLayout {
        public final View h;

        EndLayout(View icon) {
            this.h = icon;
        }
    }
}
