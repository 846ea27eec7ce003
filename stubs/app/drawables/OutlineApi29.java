package app.drawables;

import android.graphics.Outline;
import android.graphics.Path;

/** Stand-in for the compat library's outline helper below API 30: only convex paths. */
public final class OutlineApi29 {

    private OutlineApi29() {
    }

    @SuppressWarnings("deprecation")
    public static void setPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
