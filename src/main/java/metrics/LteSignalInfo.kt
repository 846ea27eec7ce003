package metrics

/** LTE signal: RSSI, RSRP, RSRQ, RSSNR and CQI. */
data class LteSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val rsrp: Int?,
    @JvmField val rsrq: Int?,
    @JvmField val rssnr: Int?,
    @JvmField val cqi: Int?,
)
