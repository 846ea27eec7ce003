package n2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Stand-in for the Kotlin runtime's minified set builder: a set over its backing map b. */
public final class k_2 extends AbstractSet<Object> {
    public final LinkedHashMap<Object, Boolean> b = new LinkedHashMap<>();
    public boolean built;

    @Override
    public boolean add(Object element) {
        if (built) {
            throw new UnsupportedOperationException();
        }
        return b.put(element, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<Object> iterator() {
        return b.keySet().iterator();
    }

    @Override
    public int size() {
        return b.size();
    }
}
