package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Stand-in for Material's text field layout: w0 is its hint, which collapses as the field fills;
 * endLayout its end part with the end icon.
 */
public class TextInputLayout extends LinearLayout {

    public final CollapsingHint w0 = new CollapsingHint();
    public final EndCompoundLayout endLayout;

    public TextInputLayout(Context context) {
        super(context);
        endLayout = new EndCompoundLayout(new ImageButton(context));
        addView(endLayout.endIconView);
    }

    public final class CollapsingHint {

        /** 0 when the hint sits in the field, 1 when collapsed above it. */
        public float fraction;

        public void p(float fraction) {
            this.fraction = fraction;
            invalidate();
        }
    }

    /** The end part of the field with its icon. */
    public static final class EndCompoundLayout {
        public final View endIconView;

        EndCompoundLayout(View icon) {
            this.endIconView = icon;
        }
    }
}
