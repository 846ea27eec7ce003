package app.work;

import java.util.Map;

/** Stand-in for the work scheduler's input data: named values. */
public final class Data {

    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }
}
