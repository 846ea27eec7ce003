package l2;

/** Stand-in for the minified Kotlin runtime's failed result: it holds the exception {@code b}. */
public final class e_2 {

    public final Throwable b;

    public e_2(Throwable exception) {
        this.b = exception;
    }
}
