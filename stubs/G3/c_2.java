package G3;

/** Stand-in for the HTTP client's minified task queue. */
public final class c_2 {
    public final d a;
    public final String name;

    public c_2(d runner, String name) {
        this.a = runner;
        this.name = name;
    }
}
