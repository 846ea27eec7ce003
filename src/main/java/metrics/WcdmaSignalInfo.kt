package metrics

/** WCDMA signal: RSSI and RSCP in dBm, Ec/No in dB. */
data class WcdmaSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val rscp: Int?,
    @JvmField val ecNo: Int?,
)
