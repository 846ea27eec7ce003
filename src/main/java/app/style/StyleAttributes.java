/*
 * Holds a one-entry array of attribute resource ids as a shared constant.
 */
package app.style;

public abstract class StyleAttributes {

    public static final int[] STYLE_ATTRS = new int[] {2130968982};
}
