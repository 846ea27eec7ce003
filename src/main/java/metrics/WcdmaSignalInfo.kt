package metrics

import D2.d

/** WCDMA signal: RSSI and RSCP in dBm, Ec/No in dB. */
data class WcdmaSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val rscp: Int?,
    @JvmField val ecNo: Int?,
) {
    companion object {
        /** RSCP in dBm, of WCDMA and TD-SCDMA. */
        @JvmField
        val RSCP_RANGE = d(-120, -24, 1)

        @JvmField
        val EC_NO_RANGE = d(-24, 1, 1)
    }
}
