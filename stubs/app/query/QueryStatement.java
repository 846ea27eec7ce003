package app.query;

/** Stand-in for the persistence library's pooled query: SQL and its bound arguments. */
public final class QueryStatement {

    public final String sql;
    public final String[] args;

    QueryStatement(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static QueryStatement acquire(String sql, int argCount) {
        return new QueryStatement(sql, argCount);
    }

    /** Binds value to the 1-based index. */
    public void bindString(String value, int index) {
        args[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        args[index - 1] = String.valueOf(value);
    }

    /** Pooling is left out: nothing to give back. */
    public void release() {
    }
}
