/*
 * A WCDMA cell whose accept sends visitors to visitWcdma. Its copy mask bits are PLMN 0, PSC 3,
 * band 4, signal 5 and filter 6. The cell id, area code, subscription and timestamp are always
 * kept.
 */
package app.cell

import app.bandinfo.BandInfo
import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import cells.CellVisitor
import metrics.WcdmaSignalInfo

/** A WCDMA (UMTS) cell. */
data class WcdmaCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Int?,
    @JvmField val areaCode: Int?,
    @JvmField val psc: Int?,
    @JvmField val band: BandInfo?,
    @JvmField val signal: WcdmaSignalInfo,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    fun getCellId() = cellId

    override fun accept(visitor: CellVisitor) = visitor.visitWcdma(this)

    companion object {
        // The primary scrambling code is nine bits, so it ranges from 0 to 511.
        @JvmField
        val PSC_RANGE = IntRange(0, 511)

        /** A copy; mask bits as in [pick]. */
        @JvmStatic
        fun copy(cell: WcdmaCellInfo, plmn: CellPlmn?, psc: Int?, band: BandInfo?, signal: WcdmaSignalInfo?, filter: CellFilter?, mask: Int) =
            cell.copy(
                plmn = pick(mask, 0, cell.plmn, plmn), psc = pick(mask, 3, cell.psc, psc), band = pick(mask, 4, cell.band, band),
                signal = pick(mask, 5, cell.signal, signal)!!, filter = pick(mask, 6, cell.filter, filter),
            )
    }
}
