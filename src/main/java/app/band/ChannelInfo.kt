package app.band

import D2.d

/** An LTE channel (EARFCN) with the band it falls in, if any. */
data class ChannelInfo(
    @JvmField val channel: Int,
    @JvmField val bandNumber: Int?,
    @JvmField val name: String?,
) {
    companion object {
        @JvmField
        val EARFCN_RANGE = d(0, 262143, 1)
    }
}
