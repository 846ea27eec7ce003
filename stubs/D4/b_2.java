package D4;

import android.util.Log;

/**
 * Stand-in for the minified tree of the Timber-like logging library: a tagged logger that writes
 * through android.util.Log. Only the calls the project makes are here.
 */
public class b_2 {

    public final String tag;

    protected b_2(String tag) {
        this.tag = tag;
    }

    /** Debug message, formatted with its arguments. */
    public void c(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    /** Error with its cause. */
    public void l(Throwable t, String message, Object... args) {
        Log.e(tag, format(message, args), t);
    }

    protected static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
