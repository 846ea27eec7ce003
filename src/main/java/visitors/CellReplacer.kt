package visitors

import app.cell.CellInfo
import cells.UniformCellVisitor

/** Kind 17: gives [replacement] for a cell of the same kind, null for a cell of another kind. */
class CellReplacer(kind: Int, private val replacement: CellInfo) : UniformCellVisitor() {
    /**
     * Cells match by caseIndex, so any two cells of the same kind match.
     */
    override fun visit(cell: CellInfo): Any? = replacement.takeIf { it.caseIndex() == cell.caseIndex() }
}
