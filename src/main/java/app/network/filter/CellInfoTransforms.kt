package app.network.filter

import app.cell.CellInfo
import app.cell.NrCellInfo
import app.cell.copyWith
import app.cellfilter.FilteredCellFilter
import app.filter.NoCellFilter
import cellfilter.UnregisteredState
import cells.UniformCellVisitor

/**
 * The list rewriters' cell visitors, by kind: [DEMOTE] (0) makes the cell an [UnregisteredState]
 * one, [NETWORK] (1) gives its [NetworkIdentity], 4 tells whether it is a provisional serving cell
 * (an NR neighbour that carries a PLMN) and 5 makes it the serving cell ([FilteredCellFilter]).
 */
class CellInfoTransforms(@JvmField val kind: Int) : UniformCellVisitor() {
    /**
     * Every kind other than 0, 1 and 4 acts as 5.
     */
    override fun visit(cell: CellInfo): Any? = when (kind) {
        // The PLMN is kept; only the filter changes.
        0 -> cell.copyWith(cell.getPlmn(), UnregisteredState())
        1 -> NetworkIdentity(cell.getPlmn()?.code)
        // True only for an NR neighbour with a PLMN; any other cell gives false.
        4 -> cell is NrCellInfo && cell.filter is NoCellFilter && cell.plmn != null
        else -> cell.copyWith(cell.getPlmn(), FilteredCellFilter())
    }

    companion object {
        @JvmField
        val DEMOTE = CellInfoTransforms(0)

        @JvmField
        val NETWORK = CellInfoTransforms(1)
    }
}
