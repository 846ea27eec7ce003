package app.http;

/** Stand-in for the HTTP client's header list: alternating names and values. */
public final class Headers {

    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
