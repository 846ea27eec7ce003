package metrics

import D2.d

/** CDMA and EVDO signal: dBm, Ec/Io in dB, and the EVDO signal-to-noise ratio. */
data class CdmaSignalInfo(
    @JvmField val cdmaDbm: Int?,
    @JvmField val cdmaEcio: Double?,
    @JvmField val evdoDbm: Int?,
    @JvmField val evdoEcio: Double?,
    @JvmField val evdoSnr: Int?,
) {
    companion object {
        @JvmField
        val DBM_RANGE = d(-120, 0, 1)

        /** In tenths of a dB, as Android gives Ec/Io. */
        @JvmField
        val ECIO_RANGE = d(-160, 0, 1)

        @JvmField
        val SNR_RANGE = d(0, 8, 1)
    }
}
