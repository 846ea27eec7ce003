package r4;

/** Stand-in for the Kotlin runtime's minified set build: the builder, now read-only. */
public final class e_2 {
    private e_2() {
    }

    public static n2.k_2 e(n2.k_2 builder) {
        builder.built = true;
        return builder;
    }
}
