package app.transform

import app.cell.CellInfo
import app.cell.copyWith
import app.cell.createPlmnFromCodes
import app.network.filter.NetworkStateCellRewriter
import app.network.filter.SubscriptionCodes
import app.plmn.CellPlmn
import cells.UniformCellVisitor

/**
 * Kind 17: the cell with [value] as its PLMN. Kind 18: the cell with the PLMN of its
 * subscription's codes, looked up through the rewriter [value]'s source; null without codes.
 */
class CellUpdate(@JvmField val kind: Int, private val value: Any) : UniformCellVisitor() {
    override fun visit(cell: CellInfo): Any? {
        // Every kind other than 17 takes the lookup path.
        if (kind == 17) return cell.copyWith(value as CellPlmn, cell.getFilter())
        // value must be a NetworkStateCellRewriter whose source maps a subscription id to
        // SubscriptionCodes or null.
        val codes = ((value as NetworkStateCellRewriter).source as (Any?) -> Any?).invoke(cell.getSubscriptionId()) as SubscriptionCodes?
        val mcc = codes?.mcc ?: return null
        // A missing MCC or MNC, or no PLMN built from them, gives null, not the unchanged cell.
        val plmn = createPlmnFromCodes(mcc, codes.mnc ?: return null) ?: return null
        return cell.copyWith(plmn, cell.getFilter())
    }
}
