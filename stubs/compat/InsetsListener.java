package compat;

import android.view.View;

/** Stand-in for the support library's window insets listener. */
public interface InsetsListener {
    WindowInsetsSupport onApplyWindowInsets(View view, WindowInsetsSupport insets);
}
