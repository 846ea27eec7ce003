package app.work;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the work scheduler's data builder. */
public final class DataBuilder {

    public final Map<String, Object> values;

    public DataBuilder(int capacity) {
        this.values = new LinkedHashMap<>(capacity);
    }

    public void putAll(Map<String, Object> other) {
        values.putAll(other);
    }

    public Data build() {
        return new Data(new LinkedHashMap<>(values));
    }
}
