package metrics

/** TD-SCDMA signal: RSSI, bit error rate and RSCP. */
data class TdscdmaSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val bitErrorRate: Int?,
    @JvmField val rscp: Int?,
) {
    /** This reading, each missing value taken from [previous]. */
    fun merge(previous: TdscdmaSignalInfo) = TdscdmaSignalInfo(
        rssi ?: previous.rssi,
        bitErrorRate ?: previous.bitErrorRate,
        rscp ?: previous.rscp,
    )
}
