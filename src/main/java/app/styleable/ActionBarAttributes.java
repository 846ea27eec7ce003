package app.styleable;

import net.t0stbrot.soft.towercollector.R;

/** The action bar's styled attributes, at the indexes that its readers use. */
public final class ActionBarAttributes {

    /** Index 13: the bar's height. No other index is read, and those hold no attribute. */
    public static final int[] ATTRS = new int[14];

    static {
        // The array is sized 14 only so that index 13 exists; the other slots stay 0.
        ATTRS[13] = R.attr.barHeight;
    }

    private ActionBarAttributes() {
    }
}
