/*
 * Holds the start and end times of an export together with the latitude and longitude bounding box
 * of its measurements.
 */
package session;

/** The time span and the bounds of the measurements being exported. */
public final class SessionSummary {

    public final long startTime;
    public final long endTime;
    public final Bounds bounds;

    public SessionSummary(long startTime, long endTime, Bounds bounds) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.bounds = bounds;
    }

    /**
     * A bounding box given by two corners; the constructor takes the minimums before the maximums
     * and checks nothing, so swapped values are kept as given.
     */
    public static final class Bounds {

        public final double minLatitude;
        public final double minLongitude;
        public final double maxLatitude;
        public final double maxLongitude;

        public Bounds(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
            this.minLatitude = minLatitude;
            this.minLongitude = minLongitude;
            this.maxLatitude = maxLatitude;
            this.maxLongitude = maxLongitude;
        }
    }
}
