/*
 * Maps a TelephonyManager network type constant to the short name of its radio family, folding the
 * GSM, UMTS and CDMA sub-technologies into one name each.
 */
package network;

import android.telephony.TelephonyManager;

/** Names the radio technology of a TelephonyManager network type. */
public final class NetworkNames {

    /**
     * Uses no instance state: the result depends only on the argument and is never null, so HSPAP,
     * for example, gives "UMTS" just as UMTS itself does.
     */
    public String nameOf(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "GSM";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "NR";
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "TD-SCDMA";
            // Any type not listed, such as NETWORK_TYPE_UNKNOWN or NETWORK_TYPE_IWLAN, gives
            // "Unknown" rather than null.
            default:
                return "Unknown";
        }
    }
}
