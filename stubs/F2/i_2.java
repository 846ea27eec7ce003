package F2;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Stand-in for the minified Kotlin runtime's sequence functions; hands on to kotlin-stdlib. */
public final class i_2 {

    private i_2() {
    }

    /** The sequence's elements as a list. */
    public static List F(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
