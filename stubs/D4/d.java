package D4;

/**
 * Stand-in for the minified entry class of the Timber-like logging library: {@code a} is the
 * untagged logger, {@code d(tag)} a tagged one.
 */
public final class d {

    public static final b_2 a = new b_2("App");

    private d() {
    }

    public static b_2 d(String tag) {
        return new b_2(tag);
    }
}
