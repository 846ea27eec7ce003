package M2;

/** Stand-in for Room's minified plain SQL query (an Android archive). */
public final class w_2 {
    public final String a;

    public w_2(String sql) {
        this.a = sql;
    }
}
