package metrics

/** WCDMA signal: RSSI and RSCP in dBm, Ec/No in dB. */
data class WcdmaSignalInfo(
    @JvmField val rssi: Int?,
    @JvmField val rscp: Int?,
    @JvmField val ecNo: Int?,
) {
    companion object {
        /** RSCP in dBm, of WCDMA and TD-SCDMA. */
        @JvmField
        val RSCP_RANGE = IntRange(-120, -24)

        /**
         * Ec/No in dB, inclusive: -24 through 1.
         */
        @JvmField
        val EC_NO_RANGE = IntRange(-24, 1)
    }
}
