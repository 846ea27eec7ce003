package app.network.filter

import android.telephony.NetworkRegistrationInfo
import app.cell.CellInfo
import app.cell.parsePlmn
import app.plmn.CellPlmn

/** [CellLayout]'s cells and the neighbour entries not yet paired with one of them. */
data class CellSplit(val cells: List<CellInfo>, val rest: List<Any?>)

/** A PLMN that a cell of [group] (a subscription id) carries. */
data class GroupedCell(val group: Int, val plmn: CellPlmn)

/** The network a cell belongs to: [plmnCode] is its PLMN's code, null without a PLMN. */
data class NetworkIdentity(@JvmField val plmnCode: String?)

/** A network the phone is registered to. */
data class RegistrationPlmn(@JvmField val plmn: CellPlmn)

/** A subscription's codes: MCC and MNC as numbers. */
data class SubscriptionCodes(@JvmField val mcc: Int?, @JvmField val mnc: Int?)

/**
 * A subscription's PLMN and its network registrations (NetworkRegistrationInfo) as their
 * networks, each once; a registration without a readable PLMN is left out.
 */
class SubscriptionNetworkState(@JvmField val plmn: CellPlmn?, registrations: List<*>?) {
    /**
     * Each entry must be a NetworkRegistrationInfo, or the cast throws. distinct keeps the first
     * of each network in order. A null list stays null rather than empty.
     */
    @JvmField
    val registrations: List<RegistrationPlmn>? = registrations
        ?.mapNotNull { parsePlmn((it as NetworkRegistrationInfo).registeredPlmn) }
        ?.distinct()?.map(::RegistrationPlmn)
}
