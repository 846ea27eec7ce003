package app.logging;

import android.util.Log;

import D4.b_2;

/**
 * Stand-in for the Timber-like logging library under its plain names (D4 is its minified face):
 * {@code root}, {@code instance} and {@code log} are the untagged logger, {@code withTag(tag)} a
 * tagged one; all write through android.util.Log.
 */
public final class ErrorLogger {

    public static final Tree root = new Tree(D4.d.a.tag);
    public static final Tree instance = root;
    public static final Tree log = root;

    private ErrorLogger() {
    }

    public static Tree withTag(String tag) {
        return new Tree(tag);
    }

    /** A logger writing under one tag; messages are formatted with their arguments. */
    public static final class Tree extends b_2 {

        Tree(String tag) {
            super(tag);
        }

        public void debug(String message, Object... args) {
            c(message, args);
        }

        public void info(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void warn(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void error(Throwable t, String message, Object... args) {
            l(t, message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            l(t, message, args);
        }
    }
}
