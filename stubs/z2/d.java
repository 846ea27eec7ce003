package z2;

/** Stand-in for the minified Kotlin runtime's class-backed declaration container: {@code a} is its Java class. */
public interface d {
    Class<?> a();
}
