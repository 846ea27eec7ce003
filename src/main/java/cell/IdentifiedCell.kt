package cell

import app.cell.CellInfo
import app.cell.cellIdOrNull
import app.cell.copyWith
import app.cellfilter.CellFilter

/**
 * A cell as the list rewriters match it: [identity] holds its id within its network, and
 * [groupId] the group it shares with other cells; the phone's cell kinds report no group.
 */
interface IdentifiedCell : CellInfo {
    /**
     * parentId is always null, as the cell kinds know no parent. A cell without an id has no
     * identity.
     */
    val identity: Identity? get() = cellIdOrNull()?.let { Identity(it, null) }

    /**
     * Always null for these kinds, so copy ignores any group it is given.
     */
    val groupId: Int? get() = null

    val cellFilter: CellFilter? get() = getFilter()

    /** A copy with another filter; the cell kinds have no group to change. */
    fun copy(groupId: Int? = this.groupId, cellFilter: CellFilter? = this.cellFilter): IdentifiedCell =
        copyWith(getPlmn(), cellFilter) as IdentifiedCell

    /** [id] of the cell and of the cell it belongs to, if any. */
    data class Identity(val id: Long, val parentId: Long?)
}
