package grouping

import app.cell.CellInfo
import app.cell.copyWith
import app.network.filter.GroupedCell
import cells.UniformCellVisitor

/** Gives a cell without a PLMN the PLMN of its subscription's group when the group holds exactly one. */
class CellGroups(private val groups: Map<Int, List<GroupedCell>>) : UniformCellVisitor() {
    override fun visit(cell: CellInfo): Any {
        // singleOrNull gives null for a missing group, an empty one, or one with more than one
        // cell.
        val single = groups[cell.getSubscriptionId()]?.singleOrNull()
        // A cell that already has a PLMN comes back unchanged.
        return if (cell.getPlmn() == null && single != null) cell.copyWith(single.plmn, cell.getFilter()) else cell
    }
}
