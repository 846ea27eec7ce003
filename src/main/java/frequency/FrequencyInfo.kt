package frequency

/** An NR channel (NR-ARFCN), its frequency in kHz and the band it falls in, if any. */
data class FrequencyInfo(
    @JvmField val channel: Int,
    @JvmField val frequency: Int,
    @JvmField val bandNumber: Int?,
    @JvmField val name: String?,
) {
    companion object {
        /**
         * Inclusive on both ends, as Kotlin's .. range is.
         */
        val nrarfcnRange = 0..3279165
    }
}
