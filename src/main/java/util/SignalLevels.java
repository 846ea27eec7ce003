package util;

/** Conversions between the signal levels the radio reports. */
public final class SignalLevels {

    private SignalLevels() {
    }

    /** A GSM level in dBm as ASU: the inverse of dBm = 2 * ASU - 113. */
    public static int dbmToAsu(int dbm) {
        // Integer division truncates: -85 and -84 dBm both give 14.
        return (dbm + 113) / 2;
    }
}
