package app.cell

import app.cellfilter.CellFilter
import app.plmn.CellPlmn
import cells.CellVisitor
import cells.TdscdmaCellInfo

/** A cell seen by the phone: one of the GSM, WCDMA, LTE, NR, CDMA and TD-SCDMA kinds. */
interface CellInfo {
    /**
     * copyWith rebuilds a GSM cell through its constructor, so a CellInfoGsm comes back as a plain
     * GsmCellInfo. An unknown kind comes back unchanged. caseIndex gives 5 to every class not
     * named before it. For pick, mask 5 (binary 101) keeps fields 0 and 2 and takes the given
     * values for the rest.
     */
    fun getPlmn(): CellPlmn?

    fun getFilter(): CellFilter?

    fun getSubscriptionId(): Int

    /** Calls the visitor's method for this cell's kind and returns what it returns. */
    fun accept(visitor: CellVisitor): Any?

    /** [getFilter] under the name the list rewriters call. */
    fun filter(): CellFilter? = getFilter()

    /** The kind's place in [CellVisitor]'s order: GSM 0, WCDMA 1, LTE 2, NR 3, CDMA 4, TD-SCDMA 5. */
    fun caseIndex(): Int = when (this) {
        is GsmCellInfo -> 0
        is WcdmaCellInfo -> 1
        is LteCellInfo -> 2
        is NrCellInfo -> 3
        is CdmaCellInfo -> 4
        else -> 5
    }
}

/** A copy of a cell of any kind with another PLMN and filter. */
fun CellInfo.copyWith(plmn: CellPlmn?, filter: CellFilter?): CellInfo = when (this) {
    is GsmCellInfo -> GsmCellInfo(plmn, cellId, areaCode, bsic, band, signal, filter, subscriptionId, timestamp)
    is WcdmaCellInfo -> copy(plmn = plmn, filter = filter)
    is LteCellInfo -> copy(plmn = plmn, filter = filter)
    is NrCellInfo -> copy(plmn = plmn, filter = filter)
    is CdmaCellInfo -> copy(plmn = plmn, filter = filter)
    is TdscdmaCellInfo -> copy(plmn = plmn, filter = filter)
    else -> this
}

/** The cell's id within its network (the NCI for NR, the base station id for CDMA). */
fun CellInfo.cellIdOrNull(): Long? = when (this) {
    is GsmCellInfo -> cellId?.toLong()
    is WcdmaCellInfo -> cellId?.toLong()
    is LteCellInfo -> cellId?.toLong()
    is NrCellInfo -> cellId
    is CdmaCellInfo -> cellId?.toLong()
    is TdscdmaCellInfo -> cellId?.toLong()
    else -> null
}

/**
 * The field value of a copy with a mask: bit [bit] set keeps the original's value, clear takes
 * the given one. Bits count the fields in the order of the class's constructor.
 */
internal fun <T> pick(mask: Int, bit: Int, old: T, given: T): T =
    if (mask and (1 shl bit) != 0) old else given
