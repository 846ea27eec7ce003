package r0;

import java.util.List;

/** Stand-in for the minified Room description of a table index: its columns and their orders. */
public final class d {

    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public d(String name, boolean unique, List<String> columns, List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
