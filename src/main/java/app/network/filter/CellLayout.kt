/*
 * Rewrites a list of cells in one of four passes chosen by mode, using a source object that the
 * constructor sets up. The source is either a lookup from a case index to a value or a
 * CellVisitor, and apply casts it to the kind its mode needs. Mode 0 groups cells by case index
 * and runs each group through pairRest and several relinking steps, then applies an
 * unregistered-state rule. Mode 1 visits every cell twice: once to collect grouped entries, once
 * with a visitor built from them.
 */
package app.network.filter

import android.os.Build
import app.cell.CellInfo as Cell
import cell.IdentifiedCell
import app.cellfilter.FilteredCellFilter
import app.filter.NoCellFilter
import cellfilter.UnregisteredState
import grouping.CellGroups
import support.Failures
import visitors.CellReplacer

/**
 * A [CellInfoRewriter] that works on a whole list of cells at once.
 *
 * [mode] selects the pass:
 * - `0`: on API 28 and later, groups the cells by [Cell.caseIndex], resolves each group
 *   against the neighbours returned by the lookup, and marks cells without a filter as
 *   [UnregisteredState] when a filtered cell shares their id.
 * - `1`: collects the entries produced by a [CellVisitor] and rewrites every cell with the
 *   resulting [CellGroups].
 * - `2`: on Samsung devices, passes every [UnregisteredState] cell through a [CellVisitor].
 * - any other value: replaces filtered cells with the cell returned by the lookup.
 */
class CellLayout : CellInfoRewriter {

    val mode: Int
    /**
     * Holds either the lookup function or a CellVisitor. Modes 0 and 3 or above need the lookup
     * constructor, and modes 1 and 2 need the mode-only constructor, or the cast in apply fails.
     */
    val source: Any

    constructor(lookup: (Int) -> Any?, mode: Int) {
        this.mode = mode
        source = lookup
    }

    constructor(mode: Int) {
        this.mode = mode
        // Mode 2 gets CellVisitor(6), and every other mode gets CellVisitor(3).
        source = when (mode) {
            2 -> CellVisitor(6)
            else -> CellVisitor(3)
        }
    }

    /**
     * The suppression covers the unchecked cast of source to a function type in modes 0 and 3 or
     * above.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(cells: List<Cell>): List<Cell> = when (mode) {
        0 -> if (Build.VERSION.SDK_INT >= 28) {
            // groupBy keeps keys in first-seen order and flatten joins the groups back together.
            // For example, cells a, b, c with case indexes 1, 2, 1 come out as a, c, b.
            cells.groupBy { it.caseIndex() }.map { (index, group) ->
                val neighbours = (source as (Int) -> Any?)(index) as List<*>
                val retained = ArrayList<Any?>()
                for (neighbour in neighbours) {
                    // Only empty neighbour slots are accepted, and only for groups without identified cells.
                    if (neighbour != null) throw ClassCastException()
                    for (cell in group) {
                        if (cell is IdentifiedCell) throw NullPointerException()
                    }
                    retained.add(neighbour)
                }
                // pairRest throws if retained has any element, so the group only gets past this
                // point when every neighbour slot was rejected or the lookup returned an empty
                // list.
                val split = pairRest(CellSplit(group, retained))

                // Maps each identity id to its group id. toMap keeps the last group id when two
                // cells share an identity id.
                val groupIds = split.cells.mapNotNull { cell ->
                    if (cell is IdentifiedCell && cell.groupId != null) {
                        val identity = cell.identity
                        if (identity != null) identity.id to cell.groupId else null
                    } else {
                        null
                    }
                }.toMap()

                // A cell qualifies only if its parent id has a group id, and then any element left
                // in split.rest ends the pass through Failures.unexpectedElement.
                val parents = split.cells.filterIsInstance(IdentifiedCell::class.java).mapNotNull { cell ->
                    val identity = cell.identity
                    if (identity != null && groupIds[identity.parentId] != null) {
                        val matches = ArrayList<Any?>()
                        val restIterator = split.rest.iterator()
                        if (restIterator.hasNext()) throw Failures.unexpectedElement(restIterator)
                        if (matches.size == 1) cell to matches[0] else null
                    } else {
                        null
                    }
                }.toMap()
                val relinked = split.cells.map { cell ->
                    if (parents[cell] != null) throw ClassCastException()
                    cell
                }
                // Takes the paired values out of the rest before a second pairRest call, which
                // again needs an empty rest.
                val unlinked = split.rest.toMutableList()
                unlinked.removeAll(parents.values)
                var resolved = pairRest(CellSplit(relinked, unlinked.toList()))

                val pending = ArrayList<Any?>()
                val pendingIterator = resolved.rest.iterator()
                if (pendingIterator.hasNext()) throw Failures.unexpectedElement(pendingIterator)
                if (pending.size == 1) {
                    if (pending[0] != null) throw ClassCastException()
                    val filled = resolved.cells.map { cell ->
                        if (cell is IdentifiedCell && cell.cellFilter is FilteredCellFilter) {
                            // The !! throws NullPointerException for a filtered cell whose groupId
                            // is null.
                            cell.copy(groupId = cell.groupId!!)
                        } else {
                            cell
                        }
                    }
                    val left = resolved.rest.toMutableList()
                    // remove drops only the first null entry, not all of them.
                    left.remove(null)
                    resolved = CellSplit(filled, left.toList())
                }

                resolved.rest.groupingBy { neighbour ->
                    if (neighbour != null) throw ClassCastException()
                    neighbour
                }.eachCount().toMutableMap()

                val unassigned = resolved.cells.filterIsInstance(IdentifiedCell::class.java)
                    .filter { it.groupId == null && it.identity != null }
                val assignments = ArrayList<Pair<IdentifiedCell, Any?>>()
                unassigned.forEach {
                    val restIterator = resolved.rest.iterator()
                    // Any leftover element in the rest throws once for each unassigned cell. An
                    // empty unassigned list skips the check.
                    if (restIterator.hasNext()) throw Failures.unexpectedElement(restIterator)
                }
                val assigned = assignments.toMap()
                val assignedValues = ArrayList<Any?>()
                val reassigned = resolved.cells.map { cell ->
                    if (assigned[cell] != null) throw ClassCastException()
                    cell
                }
                val unassignedRest = resolved.rest.toMutableList()
                unassignedRest.removeAll(assignedValues)
                unassignedRest.toList()

                // Cells without a filter become unregistered when a filtered cell has the same id.
                val filteredIds = reassigned.filterIsInstance(IdentifiedCell::class.java)
                    .filter { it.cellFilter is FilteredCellFilter }
                    .mapNotNull { it.identity?.id }
                reassigned.map { cell ->
                    if (cell is IdentifiedCell && cell.cellFilter is NoCellFilter &&
                        filteredIds.contains(cell.identity?.id)
                    ) {
                        cell.copy(cellFilter = UnregisteredState())
                    } else {
                        cell
                    }
                }
            }.flatten()
        } else {
            // Below API 28 the list is returned as is.
            cells
        }

        1 -> {
            // The first pass keeps only non-null visitor results, and distinct removes equal
            // entries before grouping them by group. CellGroups then sees every cell in the second
            // pass.
            val groups = cells.mapNotNull { it.accept(source as CellVisitor) as GroupedCell? }
                .distinct()
                .groupBy { it.group }
            val visitor = CellGroups(groups)
            cells.map { it.accept(visitor) as Cell }
        }

        // The comparison ignores case, so "Samsung" and "SAMSUNG" both match.
        2 -> if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            cells.map {
                // Cells in any other filter state are kept without being visited.
                if (it.filter() is UnregisteredState) it.accept(source as CellVisitor) as Cell else it
            }
        } else {
            cells
        }

        else -> cells.toMutableList().map { cell ->
            if (cell.filter() is FilteredCellFilter) {
                // The lookup is keyed by the cell's case index. A null result keeps the original
                // cell.
                val replacement = (source as (Int) -> Any?)(cell.caseIndex()) as Cell?
                if (replacement != null) {
                    // If CellReplacer returns null, the original cell is kept.
                    cell.accept(CellReplacer(17, replacement)) as Cell? ?: cell
                } else {
                    cell
                }
            } else {
                cell
            }
        }
    }

    companion object {

        /**
         * Throws through Failures.unexpectedElement when split.rest has any element. With an empty
         * rest, candidates and pairs are empty, so it returns the same cells and an empty rest.
         */
        @JvmStatic
        fun pairRest(split: CellSplit): CellSplit {
            val rest = split.rest
            val candidates = ArrayList<Any?>()
            val restIterator = rest.iterator()
            if (restIterator.hasNext()) throw Failures.unexpectedElement(restIterator)
            val cells = split.cells
            val pairs = candidates.mapNotNull { candidate ->
                if (candidate != null) throw ClassCastException()
                val matches = ArrayList<Any?>()
                val identifiedIterator = cells.filterIsInstance(IdentifiedCell::class.java).iterator()
                if (identifiedIterator.hasNext()) throw NullPointerException()
                if (matches.size == 1) matches[0] to null else null
            }.toMap()
            val paired = cells.map { cell ->
                if (pairs[cell] != null) throw ClassCastException()
                cell
            }
            val remaining = rest.toMutableList()
            // Removes every rest entry equal to a paired value. A duplicate value in the rest is
            // removed in all its copies.
            remaining.removeAll(pairs.values)
            return CellSplit(paired, remaining.toList())
        }
    }
}
