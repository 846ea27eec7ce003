/*
 * A GSM cell kept as a plain open class rather than a data class, so CellInfoGsm can extend it.
 * Equality, hashing and text are built by hand from one field list. The companion copy always
 * keeps the cell id, area code, BSIC, subscription and timestamp. Its mask bits follow the
 * constructor order: PLMN 0, band 4, signal 5, filter 6.
 */
package app.cell

import app.bandinfo.BandInfo
import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import cells.CellVisitor
import metrics.GsmSignalInfo

/** A GSM cell. Open for app.cellinfo.CellInfoGsm, the name the GSM conversion builds it under. */
open class GsmCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Int?,
    @JvmField val areaCode: Int?,
    @JvmField val bsic: Int?,
    @JvmField val band: BandInfo?,
    @JvmField val signal: GsmSignalInfo,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    override fun accept(visitor: CellVisitor) = visitor.visitGsm(this)

    /**
     * Lists the fields in constructor order, so equals, hashCode and toString all read the same
     * values and stay consistent with each other.
     */
    private fun fields() = listOf(plmn, cellId, areaCode, bsic, band, signal, filter, subscriptionId, timestamp)

    /**
     * The check is on GsmCellInfo, so a CellInfoGsm and a GsmCellInfo with the same fields are
     * equal.
     */
    override fun equals(other: Any?) = other is GsmCellInfo && fields() == other.fields()

    override fun hashCode() = fields().hashCode()

    override fun toString() = "GsmCellInfo" + fields()

    companion object {
        @JvmField
        val CID_RANGE = IntRange(0, 65535)

        @JvmField
        val LAC_RANGE = IntRange(0, 65535)

        // The BSIC is six bits, so it ranges from 0 to 63.
        @JvmField
        val BSIC_RANGE = IntRange(0, 63)

        /** A copy; mask bits as in [pick]. */
        @JvmStatic
        fun copy(cell: GsmCellInfo, plmn: CellPlmn?, band: BandInfo?, signal: GsmSignalInfo?, filter: CellFilter?, mask: Int) =
            GsmCellInfo(
                pick(mask, 0, cell.plmn, plmn), cell.cellId, cell.areaCode, cell.bsic, pick(mask, 4, cell.band, band),
                pick(mask, 5, cell.signal, signal)!!, pick(mask, 6, cell.filter, filter), cell.subscriptionId, cell.timestamp,
            )
    }
}
