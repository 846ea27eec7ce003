package metrics

/** NR signal: CSI and SS RSRP, RSRQ and SINR, the CSI CQI report and the timing advance. */
data class NrSignalInfo @JvmOverloads constructor(
    @JvmField val csiRsrp: Int?,
    @JvmField val csiRsrq: Int?,
    @JvmField val csiSinr: Int?,
    @JvmField val ssRsrp: Int?,
    @JvmField val ssRsrq: Int?,
    @JvmField val ssSinr: Int?,
    @JvmField val csiCqiReport: List<Int>? = null,
    @JvmField val timingAdvance: Int? = null,
) {
    companion object {
        val rsrpRange = -156..-31
        val rsrqRange = -43..20
        val sinrRange = -23..40
        /** In microseconds. */
        val timingAdvanceRange = 0..1282230
    }
}
