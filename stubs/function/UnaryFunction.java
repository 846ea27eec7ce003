package function;

/** Stand-in for the Kotlin runtime's one-argument function type, as the decompiled code names it. */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
