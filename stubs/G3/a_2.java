package G3;

/** Stand-in for the HTTP client's minified task. */
public final class a_2 {
    public final String name;
    public final c_2 c;
    final Runnable block;

    public a_2(String name, c_2 queue, Runnable block) {
        this.name = name;
        this.c = queue;
        this.block = block;
    }
}
