package org.osmdroid.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for osmdroid's tile index list. */
public final class MapTileAreaList {
    final long[] indexes;

    public MapTileAreaList(long... indexes) {
        this.indexes = indexes;
    }

    public Iterator<Long> iterator() {
        return new Iterator<Long>() {
            int next;

            @Override
            public boolean hasNext() {
                return next < indexes.length;
            }

            @Override
            public Long next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return indexes[next++];
            }
        };
    }
}
