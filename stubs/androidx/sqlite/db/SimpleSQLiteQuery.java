package androidx.sqlite.db;

/** Stand-in for the AndroidX plain SQL query (an Android archive). */
public final class SimpleSQLiteQuery {
    private final String query;

    /**
     * Takes no bind arguments, unlike the AndroidX class.
     */
    public SimpleSQLiteQuery(String query) {
        this.query = query;
    }

    public String getSql() {
        return query;
    }
}
