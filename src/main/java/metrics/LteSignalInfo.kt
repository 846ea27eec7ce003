/*
 * An LTE signal reading with nullable fields; the companion's ranges are inclusive IntRanges, so
 * RSRP values of -140 and -43 both count as inside.
 */
package metrics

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
        val RSRP_RANGE = IntRange(-140, -43)

        @JvmField
        val RSRQ_RANGE = IntRange(-34, 3)

        @JvmField
        val RSSNR_RANGE = IntRange(-20, 30)

        @JvmField
        val CQI_RANGE = IntRange(0, 15)
    }
}
