package y2;

/** Stand-in for the minified Kotlin runtime's one-argument function: {@code i} invokes it. */
public interface l_2 {
    Object i(Object p1);
}
