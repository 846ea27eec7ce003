package s4;

/** Stand-in for the map library's minified online tile source: its usage policy. */
public class d extends c_2 {
    public final Policy i;

    public d(int flags) {
        this.i = new Policy(flags);
    }

    /** Usage flags; bit 2 forbids bulk downloads. */
    public static final class Policy {
        public final int b;

        Policy(int flags) {
            this.b = flags;
        }
    }
}
