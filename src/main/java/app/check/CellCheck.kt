package app.check

import app.cell.CellInfo
import app.network.filter.NetworkStateCellRewriter
import cells.UniformCellVisitor

/**
 * Kind 3: whether the cell's PLMN is missing or is another than the subscription's codes
 * [mcc] and [mnc], so that [rewriter] gives the cell its subscription's PLMN.
 */
class CellCheck(
    rewriter: NetworkStateCellRewriter, private val mcc: Int?, private val mnc: Int?, kind: Int,
) : UniformCellVisitor() {
    override fun visit(cell: CellInfo): Any {
        val plmn = cell.getPlmn()
        // The codes compare as numbers, so "01" matches mnc 1. A code that is not a number gives
        // null and matches only a null subscription code.
        return plmn == null || plmn.code.toIntOrNull() != mcc || plmn.mnc.toIntOrNull() != mnc
    }
}
