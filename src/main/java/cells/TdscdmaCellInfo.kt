/*
 * A TD-SCDMA cell whose constructor puts the filter and subscription before the signal, so its
 * copy's mask bits differ from the other kinds. They are PLMN 0, band 4, filter 5, subscription 6,
 * signal 7 and timestamp 8. The cell id, area code and CPID are always kept. Clearing bit 6 or 7
 * while passing null throws at the !!.
 */
package cells

import app.bandinfo.BandInfo
import app.cell.pick
import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import metrics.TdscdmaSignalInfo

/** A TD-SCDMA cell: [cpid] is the cell parameter id. The signal comes after the state fields. */
data class TdscdmaCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Int?,
    @JvmField val areaCode: Int?,
    @JvmField val cpid: Int?,
    @JvmField val band: BandInfo?,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val signal: TdscdmaSignalInfo,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    override fun accept(visitor: CellVisitor) = visitor.visitTdscdma(this)

    companion object {
        // The cell parameter id is seven bits, so it ranges from 0 to 127.
        @JvmField
        val CPID_RANGE = IntRange(0, 127)

        /** A copy; mask bits as in [pick]. */
        @JvmStatic
        fun copy(
            cell: TdscdmaCellInfo, plmn: CellPlmn?, band: BandInfo?, filter: CellFilter?, subscriptionId: Int?,
            signal: TdscdmaSignalInfo?, timestamp: Long?, mask: Int,
        ) = cell.copy(
            plmn = pick(mask, 0, cell.plmn, plmn), band = pick(mask, 4, cell.band, band), filter = pick(mask, 5, cell.filter, filter),
            subscriptionId = pick(mask, 6, cell.subscriptionId, subscriptionId)!!, signal = pick(mask, 7, cell.signal, signal)!!,
            timestamp = pick(mask, 8, cell.timestamp, timestamp),
        )
    }
}
