package app.cellinfo

import app.bandinfo.BandInfo
import app.cell.GsmCellInfo
import app.cellfilter.CellFilter
import app.plmn.CellPlmn
import app.signal.SignalStrength

/** The GSM cell as the conversion from Android's CellIdentityGsm builds it. */
class CellInfoGsm(
    plmn: CellPlmn?,
    cellId: Int?,
    areaCode: Int?,
    bsic: Int?,
    band: BandInfo?,
    signal: SignalStrength,
    filter: CellFilter?,
    subscriptionId: Int,
    timestamp: Long?,
) : GsmCellInfo(plmn, cellId, areaCode, bsic, band, signal, filter, subscriptionId, timestamp)
