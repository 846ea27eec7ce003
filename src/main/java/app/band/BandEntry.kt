package app.band

import app.cell.pick

/** A channel range of one band: its name ("1800") and number. */
data class BandEntry(
    @JvmField val range: IntRange,
    @JvmField val name: String?,
    @JvmField val number: Int?,
) {
    /**
     * With bit 0 clear, range must be non-null or !! throws. Bit 0 set keeps entry.range.
     */
    companion object {
        /** Mask 1 keeps the range, 2 keeps the number; the name is always kept. */
        @JvmStatic
        fun copy(entry: BandEntry, range: IntRange?, number: Int?, mask: Int) =
            entry.copy(range = pick(mask, 0, entry.range, range)!!, number = pick(mask, 1, entry.number, number))
    }
}
