/*
 * Turns the Android CellInfo list of one subscription into the app's cell objects in a single pass
 * per call. Each element is matched by its concrete class and handed, with the subscription id, a
 * filter and an optional timestamp, to the matching converter. Every element must be a CellInfo,
 * or the cast fails.
 */
package telephony.cells;

import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;

import java.util.ArrayList;
import java.util.List;

import app.cell.CellUtils;
import app.cellfilter.CellFilter;
import app.cellfilter.FilteredCellFilter;
import app.compat.CompatKt;
import app.filter.NoCellFilter;

/**
 * Converts Android's cells to the app's cell model through the conversions that CompatKt (GSM) and
 * CellUtils (the other kinds) hold; a registered cell gets FilteredCellFilter, any other
 * NoCellFilter. Cells a conversion rejects are left out.
 */
public final class CellConverter {

    public final int subscriptionId;

    public CellConverter(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Returns a new list in input order; an empty input gives an empty list, and a null input
     * throws.
     */
    public List convert(List cells) {
        ArrayList result = new ArrayList();
        for (Object item : cells) {
            CellInfo cell = (CellInfo) item;
            CellFilter filter = cell.isRegistered() ? new FilteredCellFilter() : new NoCellFilter();
            // getTimestampMillis exists only from API 30; below that the timestamp passed on is
            // null.
            Long timestamp = Build.VERSION.SDK_INT >= 30 ? cell.getTimestampMillis() : null;
            Object converted = null;
            if (cell instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) cell;
                // The GSM converter takes two trailing arguments that the other kinds lack, passed
                // here as null and 0.
                converted = CompatKt.toCellInfoGsm(gsm.getCellIdentity(), subscriptionId, filter,
                        CompatKt.toSignalStrength(gsm.getCellSignalStrength()), timestamp, null, 0);
            } else if (Build.VERSION.SDK_INT >= 29 && cell instanceof CellInfoNr) {
                // Reached only on API 29 or above, where CellInfoNr and CellInfoTdscdma exist; on
                // older devices such cells match no branch and are skipped.
                CellInfoNr nr = (CellInfoNr) cell;
                // CellInfoNr returns the general CellIdentity and CellSignalStrength types, so
                // both are cast to their NR classes.
                converted = CellUtils.toNrCell((CellIdentityNr) nr.getCellIdentity(), subscriptionId, filter,
                        CellUtils.toNrSignalStrength((CellSignalStrengthNr) nr.getCellSignalStrength()), timestamp, null);
            } else if (cell instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) cell;
                converted = CellUtils.toLteCell(lte.getCellIdentity(), lte.getCellSignalStrength(), subscriptionId, filter, timestamp);
            } else if (cell instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) cell;
                converted = CellUtils.toWcdmaCell(wcdma.getCellIdentity(), wcdma.getCellSignalStrength(), subscriptionId, filter, timestamp);
            } else if (cell instanceof CellInfoCdma) {
                CellInfoCdma cdma = (CellInfoCdma) cell;
                converted = CellUtils.toCdmaCell(cdma.getCellIdentity(), cdma.getCellSignalStrength(), subscriptionId, filter, timestamp);
            } else if (Build.VERSION.SDK_INT >= 29 && cell instanceof CellInfoTdscdma) {
                CellInfoTdscdma tdscdma = (CellInfoTdscdma) cell;
                converted = CellUtils.toTdscdmaCell(tdscdma.getCellIdentity(), tdscdma.getCellSignalStrength(), subscriptionId, filter, timestamp);
            }
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }
}
