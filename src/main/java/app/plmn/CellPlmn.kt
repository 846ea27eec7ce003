package app.plmn

import app.plmnmeta.FrequencyRange

/**
 * A cell's network: [code] is its mobile country code (MCC), the code the band lookups take,
 * [mnc] the mobile network code, [country] the MCC's country.
 */
data class CellPlmn(
    @JvmField val code: String,
    @JvmField val mnc: String,
    @JvmField val country: String?,
) {
    companion object {
        @JvmField
        val FREQUENCY_RANGE = FrequencyRange()

        /**
         * The codes are held as text; these ranges bound their numeric values, three digits at
         * most.
         */
        val mccRange = 1..999
        val mncRange = 0..999
    }
}
