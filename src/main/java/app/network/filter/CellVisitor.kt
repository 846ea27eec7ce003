package app.network.filter

import app.cell.CellInfo
import app.cell.copyWith
import app.filter.NoCellFilter
import cells.UniformCellVisitor

/**
 * The visitors [CellLayout] makes, by kind: 3 gives the [GroupedCell] of a cell that carries a
 * PLMN (grouped by subscription) and null for one without; 6 gives the cell back as a plain
 * neighbour ([NoCellFilter]).
 */
class CellVisitor(@JvmField val kind: Int) : UniformCellVisitor() {
    /**
     * Every kind other than 3 acts as 6.
     */
    override fun visit(cell: CellInfo): Any? = when (kind) {
        // Gives null for a cell without a PLMN, so callers must expect nulls.
        3 -> cell.getPlmn()?.let { GroupedCell(cell.getSubscriptionId(), it) }
        else -> cell.copyWith(cell.getPlmn(), NoCellFilter())
    }
}
