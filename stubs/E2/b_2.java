package E2;

/** Stand-in for the minified Kotlin runtime's class reference type (KClass). */
public interface b_2 {
}
