package cells

import app.cell.CdmaCellInfo
import app.cell.GsmCellInfo
import app.cell.LteCellInfo
import app.cell.NrCellInfo
import app.cell.WcdmaCellInfo

/** One method per cell kind; a cell's accept calls the one for its kind. */
interface CellVisitor {
    fun visitGsm(cell: GsmCellInfo): Any?

    fun visitWcdma(cell: WcdmaCellInfo): Any?

    fun visitLte(cell: LteCellInfo): Any?

    fun visitNr(cell: NrCellInfo): Any?

    fun visitCdma(cell: CdmaCellInfo): Any?

    fun visitTdscdma(cell: TdscdmaCellInfo): Any?
}
