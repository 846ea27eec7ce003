package z2;

import kotlin.jvm.internal.Lambda;

/** Stand-in for the minified Kotlin runtime's lambda base; hands on to kotlin-stdlib's Lambda. */
public abstract class j_2 extends Lambda {

    public j_2(int arity) {
        super(arity);
    }
}
