package F2;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import y2.l_2;

/**
 * Stand-in for the minified Kotlin runtime's filtering sequence: keeps the elements for which the
 * predicate gives sendWhen (0 false, else true); hands on to kotlin-stdlib.
 */
public final class e_2 implements Sequence {

    private final Sequence filtered;

    public e_2(Sequence sequence, l_2 predicate, int sendWhen) {
        filtered = SequencesKt.filter(sequence, item -> (Boolean) predicate.i(item) == (sendWhen != 0));
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
