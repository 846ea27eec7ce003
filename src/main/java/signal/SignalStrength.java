package signal;

/**
 * A signal level the phone reports for the whole radio, GSM or LTE: ASU and dBm, each
 * Integer.MAX_VALUE while unknown.
 */
public class SignalStrength {

    /**
     * Both fields start unknown, so check for Integer.MAX_VALUE before using either.
     */
    public int asuLevel = Integer.MAX_VALUE;
    public int dbm = Integer.MAX_VALUE;
}
