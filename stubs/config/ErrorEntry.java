package config;

/** Stand-in for ACRA's record of one caught error: where it came from and what was thrown. */
public final class ErrorEntry {

    public final Object source;
    public final Throwable throwable;

    public ErrorEntry(Object source, Throwable throwable) {
        this.source = source;
        this.throwable = throwable;
    }
}
