package app.signal

import app.cell.pick
import metrics.GsmSignalInfo

/** A GSM signal reading under the name the GSM conversion uses: [dbm] is the RSSI. */
class SignalStrength(dbm: Int?, bitErrorRate: Int?, timingAdvance: Int?) :
    GsmSignalInfo(dbm, bitErrorRate, timingAdvance) {

    /**
     * Kept here so copy can read the value that was passed to GsmSignalInfo.
     */
    @JvmField
    val dbm: Int? = dbm

    companion object {
        /**
         * -113 to -51 is the 0 to 31 RSSI scale in 2 dB steps: -113 + 2 × 31 = -51.
         */
        @JvmField
        val DBM_RANGE = IntRange(-113, -51)

        @JvmField
        val BER_RANGE = IntRange(0, 7)

        @JvmField
        val TA_RANGE = IntRange(0, 219)

        /** Mask 1 keeps the dBm value, 2 the bit error rate; the timing advance is kept. */
        @JvmStatic
        fun copy(signal: SignalStrength, dbm: Int?, bitErrorRate: Int?, mask: Int) = SignalStrength(
            pick(mask, 0, signal.dbm, dbm),
            pick(mask, 1, signal.bitErrorRate, bitErrorRate),
            signal.timingAdvance,
        )
    }
}
