package app.telephony;

/** Stand-in for the minified Kotlin runtime's function without arguments: {@code a} invokes it. */
public interface ValueProvider {
    Object a();
}
