package metrics

/** CDMA and EVDO signal: dBm, Ec/Io in dB, and the EVDO signal-to-noise ratio. */
data class CdmaSignalInfo(
    @JvmField val cdmaDbm: Int?,
    @JvmField val cdmaEcio: Double?,
    @JvmField val evdoDbm: Int?,
    @JvmField val evdoEcio: Double?,
    @JvmField val evdoSnr: Int?,
)
