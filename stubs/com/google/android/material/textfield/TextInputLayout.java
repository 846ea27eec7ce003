package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for Material's text field layout: w0 is its hint, which collapses as the field fills. */
public class TextInputLayout extends LinearLayout {

    public final CollapsingHint w0 = new CollapsingHint();

    public TextInputLayout(Context context) {
        super(context);
    }

    public final class CollapsingHint {

        /** 0 when the hint sits in the field, 1 when collapsed above it. */
        public float fraction;

        public void p(float fraction) {
            this.fraction = fraction;
            invalidate();
        }
    }
}
