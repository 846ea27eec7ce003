/*
 * Signals that measurements were not inserted, carrying a data string that toString prints beside
 * the fixed message under the name MeasurementInsertionFailedException.
 */
package app.measurements;

public final class MeasurementInsertionException extends RuntimeException {

    public final String data;

    public MeasurementInsertionException(String data) {
        super("Measurements not inserted");
        this.data = data;
    }

    @Override
    public String toString() {
        return "MeasurementInsertionFailedException [" +
                "detailMessage=" + getMessage() + ", " +
                "data=" + data + "]";
    }
}
