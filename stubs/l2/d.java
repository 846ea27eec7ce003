package l2;

/** Stand-in for the minified Kotlin runtime's pair: first value {@code b}, second {@code c}. */
public class d<A, B> {

    public final A b;
    public final B c;

    public d(A first, B second) {
        this.b = first;
        this.c = second;
    }
}
