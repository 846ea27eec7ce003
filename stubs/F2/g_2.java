package F2;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/** Stand-in for the minified Kotlin runtime's sequence over an iterable (kind 2). */
public final class g_2 implements Sequence {

    private final Iterable source;

    public g_2(int kind, Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
