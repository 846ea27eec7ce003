package compat;

import android.view.WindowInsets;

import java.util.Objects;

/** Stand-in for the support library's window insets wrapper: reads and consumes android.view.WindowInsets. */
public final class WindowInsetsSupport {

    public final WindowInsets insets;
    public final Impl impl;

    public WindowInsetsSupport(WindowInsets insets) {
        this.insets = insets;
        this.impl = new Impl(insets);
    }

    public int getSystemWindowInsetLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return insets.getSystemWindowInsetRight();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsSupport && Objects.equals(insets, ((WindowInsetsSupport) other).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }

    /** The version-specific part: consumes insets. */
    public static final class Impl {

        private final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public WindowInsetsSupport consumeSystemWindowInsets() {
            return new WindowInsetsSupport(insets.consumeSystemWindowInsets());
        }
    }
}
