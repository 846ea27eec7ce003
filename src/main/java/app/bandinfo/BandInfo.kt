package app.bandinfo

/** A GSM or UMTS channel (ARFCN, UARFCN) with the band it falls in, if any. */
data class BandInfo(
    @JvmField val channel: Int,
    @JvmField val bandNumber: Int?,
    @JvmField val name: String?,
) {
    companion object {
        /**
         * 0 to 1023 is the 10-bit ARFCN span.
         */
        @JvmField
        val ARFCN_RANGE = IntRange(0, 1023)

        /**
         * 0 to 16383 is the 14-bit UARFCN span.
         */
        @JvmField
        val UARFCN_RANGE = IntRange(0, 16383)
    }
}
