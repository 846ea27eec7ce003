package app.cell

import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import cells.CellVisitor
import metrics.CdmaSignalInfo

/**
 * A CDMA cell: [cellId] is the base station id, with the network and system ids and the base
 * station's position. The network reports no PLMN; it is filled from the subscription.
 */
data class CdmaCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Int?,
    @JvmField val networkId: Int?,
    @JvmField val systemId: Int?,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val signal: CdmaSignalInfo,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    /**
     * The visitor's result is returned as is.
     */
    override fun accept(visitor: CellVisitor) = visitor.visitCdma(this)

    /**
     * copy never reads bits 1 to 3, 8 or 9, so cellId, networkId, systemId, subscriptionId and
     * timestamp always stay. The signal must come out non-null, or !! throws.
     */
    companion object {
        // 0 to 32767 is a 15-bit range.
        @JvmField
        val SYSTEM_ID_RANGE = IntRange(0, 32767)

        /** In quarter seconds, as Android gives the position. */
        @JvmField
        val LATITUDE_RANGE = IntRange(-1296000, 1296000)

        // Also in quarter seconds: 2592000 quarter seconds is 180 degrees, just as 1296000 is 90
        // degrees of latitude.
        @JvmField
        val LONGITUDE_RANGE = IntRange(-2592000, 2592000)

        /** A copy; mask bits as in [pick]. */
        @JvmStatic
        fun copy(cell: CdmaCellInfo, plmn: CellPlmn?, latitude: Double?, longitude: Double?, signal: CdmaSignalInfo?, filter: CellFilter?, mask: Int) =
            cell.copy(
                plmn = pick(mask, 0, cell.plmn, plmn), latitude = pick(mask, 4, cell.latitude, latitude),
                longitude = pick(mask, 5, cell.longitude, longitude), signal = pick(mask, 6, cell.signal, signal)!!,
                filter = pick(mask, 7, cell.filter, filter),
            )
    }
}
