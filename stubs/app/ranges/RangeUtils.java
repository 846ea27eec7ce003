package app.ranges;

import android.content.pm.ProviderInfo;

/** Stand-in for the emoji library's loader callback: hears how loading the emoji metadata ended. */
public abstract class RangeUtils {

    /** provider: the content provider that serves the emoji font. */
    public abstract void onLoaded(ProviderInfo provider);

    public abstract void onFailed(Throwable error);
}
