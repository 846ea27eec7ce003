package app.work;

import java.util.Map;

/** Stand-in for the work scheduler library's input/output data of a work spec: named values. */
public final class Data {

    public final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = values;
    }
}
