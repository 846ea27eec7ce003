package u4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for the map library's minified tile index iterator. */
public final class h implements Iterator<Long> {
    final i_2 list;
    int next;

    h(i_2 list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.indexes.length;
    }

    @Override
    public Long next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.indexes[next++];
    }
}
