/*
 * Converts Android telephony cell identities and signal readings into the app's cell records,
 * builds PLMN values from MCC and MNC codes, and holds small helpers for strings, byte ranges,
 * permissions, the settings screen and reading Room schema details from SQLite. In the LTE, WCDMA
 * and TD-SCDMA converters, each raw reading first goes through a range check that turns
 * out-of-range values into null. A shared rule then decides whether the cell is dropped, and a
 * band is attached from its channel. CDMA needs all three of its ids instead, and NR is never
 * dropped. createPlmn is the common path for turning reported code strings into a CellPlmn with
 * its country. The helpers keep no state of their own.
 */
@file:JvmName("CellUtils")
package app.cell

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import android.telephony.CellSignalStrengthWcdma
import android.util.Log
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cellfilter.CellFilter
import app.cellfilter.FilteredCellFilter
import app.filter.NoCellFilter
import app.cell.NrCellInfo
import frequency.FrequencyInfo
import java.util.HashMap
import java.util.TreeMap
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlin.math.absoluteValue
import app.result.Failure
import app.band.BandEntry
import app.band.ChannelInfo
import app.band.ChannelTable
import app.band.EarfcnBandTable
import app.band.FrequencyResolver
import app.band.UarfcnBandTable
import app.bandinfo.BandInfo
import app.signal.SignalStrength
import app.ranges.ValueUtils
import app.work.CursorUtils
import cells.TdscdmaCellInfo
import app.band.MccTable
import net.t0stbrot.soft.towercollector.MyApplication
import app.plmn.CellPlmn
import metrics.CdmaSignalInfo
import metrics.LteSignalInfo
import metrics.NrSignalInfo
import metrics.TdscdmaSignalInfo
import metrics.WcdmaSignalInfo
import timber.log.Timber

/**
 * Wraps the key in double quotes and percent-escapes line feed, carriage return and the quote
 * itself, so the result stays on one line and its closing quote is unambiguous. For example, a"b
 * becomes "a%22b". Every other character, '%' included, is copied as is.
 */
internal fun StringBuilder.appendQuoted(key: String) {
    append('"')
    for (i in 0 until key.length) {
        val char = key[i]
        when {
            char == '\n' -> append("%0A")
            char == '\r' -> append("%0D")
            char == '"' -> append("%22")
            else -> append(char)
        }
    }
    append('"')
}

/**
 * Compares length bytes pair by pair and returns false at the first difference. A length of 0
 * returns true. There is no bounds check of its own, so an offset running past either array throws
 * from the array access.
 */
internal fun ByteArray.regionMatches(thisOffset: Int, other: ByteArray, otherOffset: Int, length: Int): Boolean {
   for(i in 0 until length) {
       if(this[thisOffset + i] != other[otherOffset + i]) {
           return false
       }
   }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two longs gives a negative result whenever either has its sign bit set, so one
    // comparison catches a negative offset or count. Writing size - offset < byteCount instead of
    // offset + byteCount > size cannot overflow. Example: size 10, offset 8, byteCount 3 gives 2 <
    // 3, which throws.
    if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun checkRadix(radix: Int) {
    // require throws IllegalArgumentException for any radix outside 2..36, with the allowed range
    // in the message.
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
        "radix $radix was not in valid range ${IntRange(
            Character.MIN_RADIX,
            Character.MAX_RADIX
        )}"
    }
}

/**
 * Pairs with throwIfFailed below, which unwraps the Failure and throws its exception again.
 */
internal fun Throwable.toFailure(): Failure {
    return Failure(this)
}

fun logError(msg: String, e: Throwable) {
    Log.e("a", msg, e)
}

fun logWarning(msg: String) {
    Log.w("a", msg)
}

fun logWarningWithException(msg: String, e: Exception) {
    Log.w("a", msg, e)
}

/**
 * With ignoreCase, the upper-case forms are compared first. The lower-case forms of those are then
 * compared as well, which catches letters whose upper-case forms differ but whose lower-case forms
 * agree. Without ignoreCase, only exact equality counts.
 */
internal fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) return true
    if (!ignoreCase) return false
    val upper1 = c1.uppercaseChar()
    val upper2 = c2.uppercaseChar()
    return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
}

/**
 * Because == treats 0.0 and -0.0 as equal, both count as zero, as does any value whose magnitude
 * is below 1e-6. NaN gives false, since every comparison with it is false.
 */
fun Double.isZero() =
    this == 0.0 || (this - 0).absoluteValue < 0.000001



/**
 * Builds a string such as "android.permission.INTERNET=true; " with one entry for each permission
 * in the manifest. The entries come from a HashMap, so their order is not fixed. Any exception,
 * including the !! on a null array, is logged, and whatever entries were gathered before it are
 * returned. The result is an empty string if none were.
 */
@SuppressLint("QueryPermissionsNeeded")
fun getAppPermissions(): String {
    val appPermissions: MutableMap<String, Boolean> = HashMap()
    try {
        val mPackageName = MyApplication.instance.packageName
        val mPackageInfo = MyApplication.instance.packageManager.getPackageInfo(
            mPackageName, PackageManager.GET_PERMISSIONS
        )
        for (i in mPackageInfo.requestedPermissions!!.indices) {
            // The infix and binds tighter than !=, so this reads as (flags and GRANTED) != 0. The
            // flags array is parallel to requestedPermissions by index.
            val granted = mPackageInfo.requestedPermissionsFlags!![i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0
            appPermissions[mPackageInfo.requestedPermissions!![i]] = granted
        }
    } catch (e: Exception) {
        Timber.e(e, "getAppPermissions(): Failed to get app permissions")
    }
    // Every entry, including the last one, ends with "; "
    return appPermissions.entries
        .joinToString(separator = "") { "${it.key}=${it.value}; " }
}


@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ClassBasedDeclarationContainer.toJavaClass(): Class<T> {
    return this.jClass as Class<T>
}
internal fun KClass<*>.getBoxedJavaClass(): Class<*> {
    // The cast to ClassReference throws ClassCastException for a KClass of any other
    // implementation. Primitive classes map by name to their wrapper, for example int to
    // java.lang.Integer. Non-primitive classes are returned unchanged.
    val cls = (this as ClassReference).jClass
    if(!cls.isPrimitive) return cls
    return when(cls.name) {
        "short" -> Short::class.javaObjectType;
        "boolean" -> Boolean::class.javaObjectType;
        "void" -> Void::class.javaObjectType;
        "long" -> Long::class.javaObjectType;
        "char" -> Char::class.javaObjectType;
        "byte" -> Byte::class.javaObjectType;
        "int" -> Int::class.javaObjectType;
        "float" -> Float::class.javaObjectType;
        "double" -> Double::class.javaObjectType;
        else -> cls
    }
}

/**
 * True only when every listed permission is granted. With no arguments, all over the empty array
 * returns true.
 */
internal fun Context.hasPermissions(vararg list: String) = list.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

/**
 * Also counts characters such as the non-breaking space, which isSpaceChar accepts but
 * isWhitespace rejects.
 */
internal fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)


/**
 * The MNC is padded to at least two digits. For example, mcc 262 and mnc 1 give "262" and "01".
 * The country is looked up by the MCC's decimal string.
 */
internal fun createPlmnFromCodes(mcc: Int, mnc: Int): CellPlmn? {
    if(mcc !in CellPlmn.mccRange || mnc !in CellPlmn.mncRange) return null;
    val mccStr = mcc.toString()
    val mncStr = mnc.toString().padStart(2, '0')
    val country = MccTable.countries[mcc.toString()]
    return CellPlmn(mccStr, mncStr, country)
}
internal fun parsePlmn(plmnStr: String?): CellPlmn? {
    // The first three characters are the MCC and the rest is the MNC, so "26201" splits into "262"
    // and "01". Strings shorter than five characters give null, and parts that are not numbers
    // fail in createPlmn.
    if(plmnStr == null || plmnStr.length < 5) return null
    val mcc = plmnStr.substring(0, 3)
    val mnc = plmnStr.substring(3);
    return createPlmn(mcc, mnc);
}
internal fun createPlmn(mcc: String?, mnc: String?): CellPlmn? {
    // The parsed numbers serve only the range checks. CellPlmn keeps the original strings, so an
    // MNC's leading zeros survive.
    val mccVal = mcc?.toIntOrNull()
    val mncVal = mnc?.toIntOrNull()
    if(mcc == null || mnc == null || mccVal == null || mccVal !in CellPlmn.mccRange  || mncVal == null || mncVal !in CellPlmn.mncRange) {
        return null
    }
    return CellPlmn(mcc, mnc, MccTable.countries[mcc])
}

/**
 * Unlike the other converters, this one never returns null: a missing NCI, TAC, PCI or channel
 * just stays null in the record. A PLMN passed in takes the place of the one built from the
 * identity. A missing signal becomes an all-null NrSignalInfo. A cell without an NCI under a
 * FilteredCellFilter gets a NoCellFilter instead.
 */
internal fun toNrCell(nr: CellIdentityNr, subscriptionId: Int, filter: CellFilter?, signalStrength: NrSignalInfo?, lastSeen: Long? = null, plmn: CellPlmn? = null): NrCellInfo {
    // 2147483647 and 268435455 are treated as "no NCI"
    val nci = nr.nci.takeIf { it in NrCellInfo.nciRange }?.let { nci ->
        when(nci) {
            2147483647L -> null;
            268435455L -> null;
            else -> nci;
        }
    }
    val nrarfcn = nr.nrarfcn.takeIf { it in FrequencyInfo.nrarfcnRange }
    return NrCellInfo(
        plmn ?: createPlmn(
        nr.mccString,
        nr.mncString
    ),
        nci,
        nr.tac.takeIf { it in NrCellInfo.tacRange },
        nr.pci.takeIf { it in NrCellInfo.pciRange },
        nrarfcn?.let {
            // Reported bands are read only from Android R onward. On earlier versions the band is
            // found from the NRARFCN alone, using an empty band list.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                FrequencyResolver.findBand(nr.bands, it)
            } else {
                FrequencyResolver.findBand(intArrayOf(), it)
            }
        },
        signalStrength ?: NrSignalInfo(null, null, null, null, null, null, null),
        if(nci == null && filter is FilteredCellFilter) NoCellFilter() else filter,
        subscriptionId,
        lastSeen
    );
}
// RSRP and RSRQ values outside their range are retried with the sign flipped
internal fun toNrSignalStrength(nr: CellSignalStrengthNr): NrSignalInfo {
    // SINR is range-checked but not retried with its sign flipped. Timing advance is read only
    // from Android 14 onward and is null before that.
    return NrSignalInfo(
        csiRsrp = (nr.csiRsrp.takeIf { it in NrSignalInfo.rsrpRange } ?: (nr.csiRsrp * -1).takeIf { it in NrSignalInfo.rsrpRange }) ,
        csiRsrq = (nr.csiRsrq.takeIf { it in NrSignalInfo.rsrqRange } ?: (nr.csiRsrq * -1).takeIf { it in NrSignalInfo.rsrqRange }) ,
        csiSinr = nr.csiSinr.takeIf { it in NrSignalInfo.sinrRange }
        ,
        ssRsrp = (nr.ssRsrp.takeIf { it in NrSignalInfo.rsrpRange } ?: (nr.ssRsrp * -1).takeIf { it in NrSignalInfo.rsrpRange }),
        ssRsrq = (nr.ssRsrq.takeIf { it in NrSignalInfo.rsrqRange } ?: (nr.ssRsrq * -1).takeIf { it in NrSignalInfo.rsrqRange }),
        ssSinr = nr.ssSinr.takeIf { it in NrSignalInfo.sinrRange },
        timingAdvance = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) nr.timingAdvanceMicros.takeIf { it in  NrSignalInfo.timingAdvanceRange} else null,
    )
}

/** The value, or null outside [range]; Android's "unavailable" value lies outside every range. */
private fun Int.within(range: IntRange): Int? = ValueUtils.toIntIfInRange(this, range)

/** The band of the first of [entries] whose range holds [channel], built as BandResolver.lookupBand builds one. */
private fun bandOf(entries: Array<BandEntry>, channel: Int) =
    entries.firstOrNull { channel in it.range }.let { BandInfo(channel, it?.number, it?.name) }

/**
 * As the GSM conversion rejects a cell: one without its cell id or area code is kept only as an
 * unfiltered neighbour that still has a channel or a physical id.
 */
private fun unidentified(cellId: Int?, areaCode: Int?, channel: Int?, physicalId: Int?, filter: CellFilter?) =
    (cellId == null || areaCode == null) && ((channel == null && physicalId == null) || filter is FilteredCellFilter)

/**
 * The order of steps matters: every reading is range-checked first, because unidentified works on
 * the checked nulls. Only a surviving cell has its channel resolved with its PLMN code.
 */
internal fun toLteCell(lte: CellIdentityLte, signal: CellSignalStrengthLte, subscriptionId: Int, filter: CellFilter?, lastSeen: Long?): LteCellInfo? {
    val plmn = createPlmn(lte.mccString, lte.mncString)
    val ci = lte.ci.within(LteCellInfo.CI_RANGE)
    val tac = lte.tac.within(GsmCellInfo.LAC_RANGE)
    val pci = lte.pci.within(LteCellInfo.PCI_RANGE)
    val earfcn = lte.earfcn.within(ChannelInfo.EARFCN_RANGE)
    // Example: a neighbour with no CI but EARFCN 1300 and PCI 5 is kept under any filter that is
    // not a FilteredCellFilter. Under a FilteredCellFilter it is dropped.
    if (unidentified(ci, tac, earfcn, pci, filter)) return null
    return LteCellInfo(
        plmn, ci, tac, pci,
        earfcn?.let { ChannelTable.resolveChannel(plmn?.code, it) },
        LteSignalInfo(
            signal.rssi.within(SignalStrength.DBM_RANGE),
            signal.rsrp.within(LteSignalInfo.RSRP_RANGE),
            signal.rsrq.within(LteSignalInfo.RSRQ_RANGE),
            signal.rssnr.within(LteSignalInfo.RSSNR_RANGE),
            signal.cqi.within(LteSignalInfo.CQI_RANGE),
        ),
        lte.bandwidth.within(LteCellInfo.BANDWIDTH_RANGE),
        filter, subscriptionId, lastSeen
    )
}

/** RSSI and RSCP have no public getter: they are read from their fields, as the GSM bit error rate is. */
internal fun toWcdmaCell(wcdma: CellIdentityWcdma, signal: CellSignalStrengthWcdma, subscriptionId: Int, filter: CellFilter?, lastSeen: Long?): WcdmaCellInfo? {
    val cid = wcdma.cid.within(LteCellInfo.CI_RANGE)
    val lac = wcdma.lac.within(GsmCellInfo.LAC_RANGE)
    val psc = wcdma.psc.within(WcdmaCellInfo.PSC_RANGE)
    val uarfcn = wcdma.uarfcn.within(BandInfo.UARFCN_RANGE)
    if (unidentified(cid, lac, uarfcn, psc, filter)) return null
    // Ec/No has a getter only from Android R onward; earlier versions leave it null.
    return WcdmaCellInfo(
        createPlmn(wcdma.mccString, wcdma.mncString), cid, lac, psc,
        uarfcn?.let { bandOf(EarfcnBandTable.bandEntries, it) },
        WcdmaSignalInfo(
            CursorUtils.readIntField("mRssi", signal)?.within(SignalStrength.DBM_RANGE),
            CursorUtils.readIntField("mRscp", signal)?.within(WcdmaSignalInfo.RSCP_RANGE),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) signal.ecNo.within(WcdmaSignalInfo.EC_NO_RANGE) else null,
        ),
        filter, subscriptionId, lastSeen
    )
}

/**
 * CDMA reports no PLMN, so it stays null for the rewriters to fill. A cell needs its system,
 * network and base station ids: it has no channel or physical id to fall back on.
 */
internal fun toCdmaCell(cdma: CellIdentityCdma, signal: CellSignalStrengthCdma, subscriptionId: Int, filter: CellFilter?, lastSeen: Long?): CdmaCellInfo? {
    val bid = cdma.basestationId.within(GsmCellInfo.CID_RANGE)
    val nid = cdma.networkId.within(GsmCellInfo.LAC_RANGE)
    val sid = cdma.systemId.within(CdmaCellInfo.SYSTEM_ID_RANGE)
    // Past this check, the position and Ec/Io are scaled only when in range. A raw latitude of
    // 720000 becomes 720000 / 14400 = 50.0 degrees, and an Ec/Io of -75 becomes -7.5 dB.
    if (bid == null || nid == null || sid == null) return null
    // Android gives the position in quarter seconds, 14400 to the degree, and Ec/Io in tenths of a dB
    return CdmaCellInfo(
        null, bid, nid, sid,
        cdma.latitude.within(CdmaCellInfo.LATITUDE_RANGE)?.div(14400.0),
        cdma.longitude.within(CdmaCellInfo.LONGITUDE_RANGE)?.div(14400.0),
        CdmaSignalInfo(
            signal.cdmaDbm.within(CdmaSignalInfo.DBM_RANGE),
            signal.cdmaEcio.within(CdmaSignalInfo.ECIO_RANGE)?.div(10.0),
            signal.evdoDbm.within(CdmaSignalInfo.DBM_RANGE),
            signal.evdoEcio.within(CdmaSignalInfo.ECIO_RANGE)?.div(10.0),
            signal.evdoSnr.within(CdmaSignalInfo.SNR_RANGE),
        ),
        filter, subscriptionId, lastSeen
    )
}

/**
 * The band table holds the TD-SCDMA band plan of the countries its MCC list names: a cell of
 * another or an unknown country keeps its channel without a band. RSSI and the bit error rate are
 * read from their fields.
 */
internal fun toTdscdmaCell(tdscdma: CellIdentityTdscdma, signal: CellSignalStrengthTdscdma, subscriptionId: Int, filter: CellFilter?, lastSeen: Long?): TdscdmaCellInfo? {
    val plmn = createPlmn(tdscdma.mccString, tdscdma.mncString)
    val cid = tdscdma.cid.within(LteCellInfo.CI_RANGE)
    val lac = tdscdma.lac.within(GsmCellInfo.LAC_RANGE)
    val cpid = tdscdma.cpid.within(TdscdmaCellInfo.CPID_RANGE)
    val uarfcn = tdscdma.uarfcn.within(BandInfo.UARFCN_RANGE)
    if (unidentified(cid, lac, uarfcn, cpid, filter)) return null
    // This constructor takes filter and subscriptionId before the signal, with lastSeen last,
    // unlike the LTE and WCDMA records.
    return TdscdmaCellInfo(
        plmn, cid, lac, cpid,
        uarfcn?.let { if (plmn?.code in UarfcnBandTable.mccCodes) bandOf(UarfcnBandTable.bandEntries, it) else BandInfo(it, null, null) },
        filter, subscriptionId,
        TdscdmaSignalInfo(
            CursorUtils.readIntField("mRssi", signal)?.within(SignalStrength.DBM_RANGE),
            CursorUtils.readIntField("mBitErrorRate", signal)?.within(SignalStrength.BER_RANGE),
            signal.rscp.within(WcdmaSignalInfo.RSCP_RANGE),
        ),
        lastSeen
    )
}

/**
 * Opens the system details screen for this package. FLAG_ACTIVITY_NEW_TASK is needed because the
 * start comes from the application context rather than an Activity. Assigning flags replaces any
 * flags set earlier.
 */
internal fun MyApplication.openAppSettings() {
    val mIntent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName")
    )
    mIntent.addCategory(Intent.CATEGORY_DEFAULT)
    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(mIntent)
}

internal fun hasRequestBody(method: String): Boolean {
    // The comparison is case-sensitive, and every other method, DELETE and OPTIONS included, is
    // treated as carrying a body.
    return method != "GET" && method != "HEAD"
}

internal fun Cursor.readSequenceRows(): List<TableInfo.ForeignKeyWithSequence> {
    val idColumn = this.getColumnIndex("id")
    val seqColumn = this.getColumnIndex("seq")
    val fromColumn = this.getColumnIndex("from")
    val toColumn = this.getColumnIndex("to")

    return buildList {
        // Every remaining row is read from the cursor's current position, and the result is sorted
        // by the natural order of TableInfo.ForeignKeyWithSequence.
        while (this@readSequenceRows.moveToNext()) {
            val id = this@readSequenceRows.getInt(idColumn)
            val seq = this@readSequenceRows.getInt(seqColumn)
            val from = this@readSequenceRows.getString(fromColumn)
            val to = this@readSequenceRows.getString(toColumn)
            add(
                TableInfo.ForeignKeyWithSequence(
                    id,
                    seq,
                    from,
                    to
                )
            )
        }
    }.sorted()
}

fun SupportSQLiteDatabase.readIndexInfo(name: String, unique: Boolean): TableInfo.Index? {
    // Returning null from inside use is a non-local return from an inline function, so the cursor
    // is still closed on that path.
    return query("PRAGMA index_xinfo(`$name`)").use { cursor ->
        val seqnoColumn = cursor.getColumnIndex("seqno")
        val cidColumn = cursor.getColumnIndex("cid")
        val nameColumn = cursor.getColumnIndex("name")
        val descColumn = cursor.getColumnIndex("desc")

        if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
            return null
        } else {
            val columns = TreeMap<Int, String>()
            val orders = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // Rows with a negative cid are skipped: SQLite uses -1 for the rowid and -2 for an
                // expression rather than a table column.
                if (cursor.getInt(cidColumn) < 0) continue

                val seqNo = cursor.getInt(seqnoColumn)
                val columnName = cursor.getString(nameColumn)
                val order = if (cursor.getInt(descColumn) > 0) {
                    "DESC"
                } else {
                    "ASC"
                }

                // Both maps are keyed by seqno, so their values come out in index order and stay
                // aligned. For example, an index on (a, b DESC) gives ["a", "b"] and ["ASC",
                // "DESC"].
                columns[seqNo] = columnName
                orders[seqNo] = order
            }
            TableInfo.Index(
                name,
                unique,
                columns.values.toList(),
                orders.values.toList()
            )
        }
    }
}

/**
 * Any value that is not a Failure, null included, is ignored. A Failure rethrows the exception
 * wrapped by toFailure.
 */
internal fun Any?.throwIfFailed() {
    if(this is Failure) throw this.exception
}
