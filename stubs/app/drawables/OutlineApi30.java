package app.drawables;

import android.graphics.Outline;
import android.graphics.Path;

/** Stand-in for the compat library's outline helper from API 30: any path. */
public final class OutlineApi30 {

    private OutlineApi30() {
    }

    public static void setPath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
