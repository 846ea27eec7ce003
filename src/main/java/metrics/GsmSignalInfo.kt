package metrics

/** GSM signal: RSSI in dBm, bit error rate, timing advance. Open for app.signal.SignalStrength. */
open class GsmSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val bitErrorRate: Int?,
    @JvmField val timingAdvance: Int?,
) {
    private fun fields() = listOf(rssi, bitErrorRate, timingAdvance)

    /**
     * The check uses is, so a subclass instance equals a plain GsmSignalInfo with the same three
     * values.
     */
    override fun equals(other: Any?) = other is GsmSignalInfo && fields() == other.fields()

    override fun hashCode() = fields().hashCode()

    override fun toString() = "GsmSignalInfo" + fields()
}
