/*
 * An LTE cell whose accept sends visitors to visitLte. It has two copy overloads: one replaces the
 * signal, the other the bandwidth and subscription. Their mask bits follow the constructor order:
 * PLMN 0, PCI 3, channel 4, signal 5, bandwidth 6, filter 7, subscription 8. The cell id, area
 * code and timestamp are always kept. With mask 1, only bit 0 is set, so the PLMN is kept and
 * every other chosen field comes from the arguments. In the second overload, clearing bit 8 while
 * passing a null subscription id throws at the !!.
 */
package app.cell

import app.band.ChannelInfo
import app.cellfilter.CellFilter
import cell.IdentifiedCell
import app.plmn.CellPlmn
import cells.CellVisitor
import metrics.LteSignalInfo

/** An LTE cell; [bandwidth] in kHz. */
data class LteCellInfo(
    @JvmField val plmn: CellPlmn?,
    @JvmField val cellId: Int?,
    @JvmField val areaCode: Int?,
    @JvmField val pci: Int?,
    @JvmField val channel: ChannelInfo?,
    @JvmField val signal: LteSignalInfo,
    @JvmField val bandwidth: Int?,
    @JvmField val filter: CellFilter?,
    @JvmField val subscriptionId: Int,
    @JvmField val timestamp: Long?,
) : IdentifiedCell {
    override fun getPlmn() = plmn

    override fun getFilter() = filter

    override fun getSubscriptionId() = subscriptionId

    override fun accept(visitor: CellVisitor) = visitor.visitLte(this)

    companion object {
        // Bandwidth is in kHz, so this spans 1.4 MHz to 20 MHz.
        @JvmField
        val BANDWIDTH_RANGE = IntRange(1400, 20000)

        /** The 28-bit cell identity of LTE, WCDMA and TD-SCDMA. */
        @JvmField
        val CI_RANGE = IntRange(0, 268435455)

        // Gives 504 physical cell ids, from 0 to 503.
        @JvmField
        val PCI_RANGE = IntRange(0, 503)

        /** A copy with another signal; mask bits as in [pick]. */
        @JvmStatic
        fun copy(cell: LteCellInfo, plmn: CellPlmn?, pci: Int?, channel: ChannelInfo?, signal: LteSignalInfo?, filter: CellFilter?, mask: Int) =
            cell.copy(
                plmn = pick(mask, 0, cell.plmn, plmn), pci = pick(mask, 3, cell.pci, pci), channel = pick(mask, 4, cell.channel, channel),
                signal = pick(mask, 5, cell.signal, signal)!!, filter = pick(mask, 7, cell.filter, filter),
            )

        /** A copy with another bandwidth; mask bits as in [pick]. */
        @JvmStatic
        fun copy(cell: LteCellInfo, plmn: CellPlmn?, pci: Int?, channel: ChannelInfo?, bandwidth: Int?, filter: CellFilter?, subscriptionId: Int?, mask: Int) =
            cell.copy(
                plmn = pick(mask, 0, cell.plmn, plmn), pci = pick(mask, 3, cell.pci, pci), channel = pick(mask, 4, cell.channel, channel),
                bandwidth = pick(mask, 6, cell.bandwidth, bandwidth), filter = pick(mask, 7, cell.filter, filter),
                subscriptionId = pick(mask, 8, cell.subscriptionId, subscriptionId)!!,
            )
    }
}
