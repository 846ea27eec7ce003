package androidx.room.util;

import java.util.List;

/** Stand-in for Room's table description (an Android archive): its foreign-key rows and indexes. */
public final class TableInfo {

    private TableInfo() {
    }

    /**
     * A row of a foreign-key listing: key id, column sequence, and the column names it links;
     * ordered by id, then sequence.
     */
    public static final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {

        public final int id;
        public final int sequence;
        public final String from;
        public final String to;

        public ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.id = id;
            this.sequence = sequence;
            this.from = from;
            this.to = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            return id != other.id ? Integer.compare(id, other.id) : Integer.compare(sequence, other.sequence);
        }
    }

    /** A table index: its columns and their orders. */
    public static final class Index {

        public final String name;
        public final boolean unique;
        public final List<String> columns;
        public final List<String> orders;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }
    }
}
