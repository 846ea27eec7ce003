/*
 * Holds one GPS fix as immutable fields, together with the cells recorded at that fix.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** A GPS fix with the cells seen at it. */
public final class Measurement {

    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final long timestamp;
    public final float gpsAccuracy;
    public final float speed;
    public final float bearing;
    public final List<Cell> cells;

    public Measurement(double latitude, double longitude, double altitude, long timestamp, float gpsAccuracy,
                       float speed, float bearing, List<Cell> cells) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.gpsAccuracy = gpsAccuracy;
        this.speed = speed;
        this.bearing = bearing;
        // The list is copied, so later changes to the caller's list do not reach this measurement;
        // the copy is still mutable through the public field, and a null list throws.
        this.cells = new ArrayList<>(cells);
    }
}
