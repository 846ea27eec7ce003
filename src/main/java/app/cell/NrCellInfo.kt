/*
 * An NR cell whose accept sends visitors to visitNr. Its copy can replace every field from the
 * PLMN to the filter, using mask bits 0 to 6 in constructor order. The subscription and timestamp
 * are always kept. The range values are not @JvmField, so Java reaches them through companion
 * getters.
 */
package app.cell

import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import cells.CellVisitor
import frequency.FrequencyInfo
import metrics.NrSignalInfo

/** An NR (5G) cell: [cellId] is the NCI, [areaCode] the TAC. */
data class NrCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Long?,
    @JvmField val areaCode: Int?,
    @JvmField val pci: Int?,
    @JvmField val band: FrequencyInfo?,
    @JvmField val signal: NrSignalInfo,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    override fun accept(visitor: CellVisitor) = visitor.visitNr(this)

    companion object {
        // The NCI is 36 bits, with 68719476735 equal to 2^36 − 1. That is beyond Int, which is why
        // cellId is a Long.
        val nciRange = 0L..68719476735L
        // The TAC is 24 bits, with 16777215 equal to 2^24 − 1.
        val tacRange = 0..16777215
        // Gives 1008 physical cell ids, from 0 to 1007.
        val pciRange = 0..1007

        /** A copy; mask bits as in [pick]. */
        @JvmStatic
        fun copy(
            cell: NrCellInfo, plmn: CellPlmn?, cellId: Long?, areaCode: Int?, pci: Int?, band: FrequencyInfo?,
            signal: NrSignalInfo?, filter: CellFilter?, mask: Int,
        ) = cell.copy(
            plmn = pick(mask, 0, cell.plmn, plmn), cellId = pick(mask, 1, cell.cellId, cellId),
            areaCode = pick(mask, 2, cell.areaCode, areaCode), pci = pick(mask, 3, cell.pci, pci), band = pick(mask, 4, cell.band, band),
            signal = pick(mask, 5, cell.signal, signal)!!, filter = pick(mask, 6, cell.filter, filter),
        )
    }
}
