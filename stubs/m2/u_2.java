package m2;

/** Stand-in for the minified Kotlin runtime's map functions. */
public final class u_2 {

    private u_2() {
    }

    /** The initial capacity of a hash map that is to hold {@code expectedSize} entries. */
    public static int O(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }
}
