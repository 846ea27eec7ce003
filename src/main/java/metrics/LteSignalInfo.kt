package metrics

import D2.d

/** LTE signal: RSSI, RSRP, RSRQ, RSSNR and CQI. */
data class LteSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val rsrp: Int?,
    @JvmField val rsrq: Int?,
    @JvmField val rssnr: Int?,
    @JvmField val cqi: Int?,
) {
    companion object {
        @JvmField
        val RSRP_RANGE = d(-140, -43, 1)

        @JvmField
        val RSRQ_RANGE = d(-34, 3, 1)

        @JvmField
        val RSSNR_RANGE = d(-20, 30, 1)

        @JvmField
        val CQI_RANGE = d(0, 15, 1)
    }
}
