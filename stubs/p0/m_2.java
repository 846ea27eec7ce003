package p0;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

/** Stand-in for Room's minified observer wrapper (an Android archive): tells its observer of its tables. */
public final class m_2 {
    final int[] tableIds;
    final String[] tableNames;
    final Consumer<Set<String>> observer;

    public m_2(int[] tableIds, String[] tableNames, Consumer<Set<String>> observer) {
        this.tableIds = tableIds;
        this.tableNames = tableNames;
        this.observer = observer;
    }

    /** Tells the observer which of its tables are among the invalidated ones. */
    public void a(Set invalidatedTableIds) {
        Set<String> names = new LinkedHashSet<>();
        for (int i = 0; i < tableIds.length; i++) {
            if (invalidatedTableIds.contains(tableIds[i])) {
                names.add(tableNames[i]);
            }
        }
        if (!names.isEmpty()) {
            observer.accept(names);
        }
    }
}
