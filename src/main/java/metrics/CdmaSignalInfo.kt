package metrics

/** CDMA and EVDO signal: dBm, Ec/Io in dB, and the EVDO signal-to-noise ratio. */
data class CdmaSignalInfo(
    @JvmField val cdmaDbm: Int?,
    @JvmField val cdmaEcio: Double?,
    @JvmField val evdoDbm: Int?,
    @JvmField val evdoEcio: Double?,
    @JvmField val evdoSnr: Int?,
) {
    /**
     * All ranges are inclusive. ECIO_RANGE's -160 tenths is -16.0 dB.
     */
    companion object {
        @JvmField
        val DBM_RANGE = IntRange(-120, 0)

        /** In tenths of a dB, as Android gives Ec/Io. */
        @JvmField
        val ECIO_RANGE = IntRange(-160, 0)

        /**
         * EVDO SNR levels 0 to 8.
         */
        @JvmField
        val SNR_RANGE = IntRange(0, 8)
    }
}
