package app.ranges;

import android.content.pm.ProviderInfo;

/** Hears how loading the emoji metadata ended. */
public abstract class RangeUtils {

    /** provider: the content provider that serves the emoji font. */
    public abstract void onLoaded(ProviderInfo provider);

    public abstract void onFailed(Throwable error);
}
