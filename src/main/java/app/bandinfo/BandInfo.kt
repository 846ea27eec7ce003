package app.bandinfo

import D2.d

/** A GSM or UMTS channel (ARFCN, UARFCN) with the band it falls in, if any. */
data class BandInfo(
    @JvmField val channel: Int,
    @JvmField val bandNumber: Int?,
    @JvmField val name: String?,
) {
    companion object {
        @JvmField
        val ARFCN_RANGE = d(0, 1023, 1)

        @JvmField
        val UARFCN_RANGE = d(0, 16383, 1)
    }
}
