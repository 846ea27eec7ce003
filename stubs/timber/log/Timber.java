package timber.log;

import android.util.Log;

/**
 * Stand-in for Timber (an Android archive): {@code Forest} is the untagged logger, {@code tag(tag)}
 * a tagged one; all write through android.util.Log. Only the calls the project makes are here.
 */
public final class Timber {

    public static final Forest Forest = new Forest();

    private Timber() {
    }

    /**
     * Always writes to Log here; real Timber logs only through planted trees.
     */
    public static void d(String message, Object... args) {
        Forest.d(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Forest.e(t, message, args);
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    /** A logger writing under one tag; messages are formatted with their arguments. */
    public static class Tree {

        final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void i(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void w(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void e(Throwable t, String message, Object... args) {
            Log.e(tag, format(message, args), t);
        }

        static String format(String message, Object... args) {
            return args == null || args.length == 0 ? message : String.format(message, args);
        }
    }

    /** The untagged logger. */
    public static final class Forest extends Tree {

        Forest() {
            super("App");
        }
    }
}
