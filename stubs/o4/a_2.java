package o4;

/** Stand-in for the map library's configuration of the tile cache limits. */
public final class a_2 {
    private static a_2 instance;

    /** Debug logging. */
    public boolean b;
    /** Cache size above which the cleanup runs, in bytes. */
    public long n = 600L * 1024 * 1024;
    /** Cache size the cleanup frees down to, in bytes. */
    public long o = 500L * 1024 * 1024;
    /** Tiles per cleanup batch. */
    public int z = 20;
    /** Pause between cleanup batches, in milliseconds. */
    public long A = 500L;

    private a_2() {
    }

    /** The configuration. */
    public static synchronized a_2 s() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
