package z2;

import E2.b_2;

/** Stand-in for the minified Kotlin runtime's class reference over a Java class. */
public final class c_2 implements b_2, d {

    private final Class<?> jClass;

    public c_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> a() {
        return jClass;
    }
}
