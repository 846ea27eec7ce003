package app.cell

import app.cellfilter.CellFilter
import app.plmn.CellPlmn
import cells.CellVisitor

/** A cell seen by the phone: one of the GSM, WCDMA, LTE, NR, CDMA and TD-SCDMA kinds. */
interface CellInfo {
    fun getPlmn(): CellPlmn?

    fun getFilter(): CellFilter?

    fun getSubscriptionId(): Int

    /** Calls the visitor's method for this cell's kind and returns what it returns. */
    fun accept(visitor: CellVisitor): Any?
}

/**
 * The field value of a copy with a mask: bit [bit] set keeps the original's value, clear takes
 * the given one. Bits count the fields in the order of the class's constructor.
 */
internal fun <T> pick(mask: Int, bit: Int, old: T, given: T): T =
    if (mask and (1 shl bit) != 0) old else given
