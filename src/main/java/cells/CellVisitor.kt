package cells

import app.cell.CdmaCellInfo
import app.cell.CellInfo
import app.cell.GsmCellInfo
import app.cell.LteCellInfo
import app.cell.NrCellInfo
import app.cell.WcdmaCellInfo

/** One method per cell kind; a cell's accept calls the one for its kind. */
interface CellVisitor {
    /**
     * A new kind needs a method here, an accept in its class, and a forward in UniformCellVisitor.
     */
    fun visitGsm(cell: GsmCellInfo): Any?

    fun visitWcdma(cell: WcdmaCellInfo): Any?

    fun visitLte(cell: LteCellInfo): Any?

    fun visitNr(cell: NrCellInfo): Any?

    fun visitCdma(cell: CdmaCellInfo): Any?

    fun visitTdscdma(cell: TdscdmaCellInfo): Any?
}

/** A visitor that treats every cell kind alike: each visit method calls [visit]. */
abstract class UniformCellVisitor : CellVisitor {
    /**
     * Every kind ends here, so one override covers all six; each visit method returns what this
     * returns.
     */
    abstract fun visit(cell: CellInfo): Any?

    override fun visitGsm(cell: GsmCellInfo) = visit(cell)

    override fun visitWcdma(cell: WcdmaCellInfo) = visit(cell)

    override fun visitLte(cell: LteCellInfo) = visit(cell)

    override fun visitNr(cell: NrCellInfo) = visit(cell)

    override fun visitCdma(cell: CdmaCellInfo) = visit(cell)

    override fun visitTdscdma(cell: TdscdmaCellInfo) = visit(cell)
}
