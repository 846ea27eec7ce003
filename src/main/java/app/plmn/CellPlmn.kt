package app.plmn

import app.plmnmeta.FrequencyRange

/** A network's code: mobile country code, mobile network code, and the MCC's country. */
data class CellPlmn(
    @JvmField val mcc: String,
    @JvmField val mnc: String,
    @JvmField val country: String?,
) {
    /** MCC followed by MNC, as a phone reports the operator. */
    @JvmField
    val code: String = mcc + mnc

    companion object {
        @JvmField
        val FREQUENCY_RANGE = FrequencyRange()

        val mccRange = 1..999
        val mncRange = 0..999
    }
}
