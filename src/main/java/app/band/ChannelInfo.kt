package app.band

/** An LTE channel (EARFCN) with the band it falls in, if any. */
data class ChannelInfo(
    @JvmField val channel: Int,
    @JvmField val bandNumber: Int?,
    @JvmField val name: String?,
) {
    companion object {
        /**
         * 0 to 262143 is 2^18 − 1, the 18-bit EARFCN span.
         */
        @JvmField
        val EARFCN_RANGE = IntRange(0, 262143)
    }
}
