/*
 * Robolectric tests for CellUtils. They cover building PLMN values from digit strings and
 * integers, turning a platform CellIdentityNr with a flag, filter, signal, timestamp and optional
 * PLMN into an NrCellInfo, and reading an NR signal strength whose readings were stored with a
 * positive sign.
 */
package app.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.telephony.CellIdentityNr;
import android.telephony.CellSignalStrengthNr;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.cellfilter.FilteredCellFilter;
import app.filter.NoCellFilter;
import app.plmn.CellPlmn;
import cellfilter.UnregisteredState;
import frequency.FrequencyInfo;
import metrics.NrSignalInfo;

@RunWith(RobolectricTestRunner.class)
public class CellUtilsTest {

    /**
     * Only PCI and NCI vary, so the expected cells can repeat the fixed 1000, ARFCN 152600, band
     * 28 and MCC/MNC 260/03.
     */
    private static CellIdentityNr identity(int pci, long nci) {
        return new CellIdentityNr(pci, 1000, 152600, new int[]{28}, "260", "03", nci, null, null, Collections.emptyList());
    }

    @Test
    public void plmnFromCodesWithCountry() {
        assertEquals(new CellPlmn("260", "01", "pl"), CellUtils.createPlmn("260", "01"));
        assertEquals(new CellPlmn("310", "410", "us"), CellUtils.parsePlmn("310410"));
        assertEquals(new CellPlmn("260", "01", "pl"), CellUtils.createPlmnFromCodes(260, 1));
        // Malformed input gives null rather than an exception: a four-digit string, a non-digit
        // MCC, a four-digit MNC and an MCC of Integer.MAX_VALUE all give null.
        assertNull(CellUtils.parsePlmn("2600"));
        assertNull(CellUtils.createPlmn("26a", "01"));
        assertNull(CellUtils.createPlmn("260", "1000"));
        assertNull(CellUtils.createPlmnFromCodes(Integer.MAX_VALUE, 1));
    }

    @Test
    public void nrCellFromIdentity() {
        NrSignalInfo signal = new NrSignalInfo(-100, -10, 5, -90, -12, 10);
        // The expected FrequencyInfo pairs ARFCN 152600 with 763000 and band 28 with the label
        // "700", while filter, flag and timestamp pass through unchanged.
        NrCellInfo cell = CellUtils.toNrCell(identity(500, 12345L), 1, new FilteredCellFilter(), signal, 5L, null);
        assertEquals(new NrCellInfo(new CellPlmn("260", "03", "pl"), 12345L, 1000, 500,
                new FrequencyInfo(152600, 763000, 28, "700"), signal, new FilteredCellFilter(), 1, 5L), cell);

        // no NCI: a registered cell falls back to no filter, other filters stay
        NrCellInfo noNci = CellUtils.toNrCell(identity(2000, 268435455L), 0, new FilteredCellFilter(), null, null, null);
        assertNull(noNci.cellId);
        assertNull(noNci.pci);
        assertEquals(new NoCellFilter(), noNci.filter);
        assertEquals(new NrSignalInfo(null, null, null, null, null, null), noNci.signal);
        // An unregistered filter is kept even without an NCI, and the passed PLMN 262 replaces the
        // identity's 260.
        NrCellInfo maxNci = CellUtils.toNrCell(identity(1, 2147483647L), 0, new UnregisteredState(), null, null,
                new CellPlmn("262", "01", "de"));
        assertNull(maxNci.cellId);
        assertEquals(new UnregisteredState(), maxNci.filter);
        assertEquals("262", maxNci.plmn.code);
    }

    @Test
    public void nrSignalSignRetried() {
        CellSignalStrengthNr nr = new CellSignalStrengthNr(-100, -10, 5, 0, Collections.emptyList(), -90, -12, 10, 100);
        // Readings stored positive come back negated where the negated value is accepted (25 to
        // -25, 95 to -95) and as null otherwise (csiRsrp 20, ssSinr 50).
        ReflectionHelpers.setField(nr, "mSsRsrp", 95);
        ReflectionHelpers.setField(nr, "mCsiRsrq", 25);
        ReflectionHelpers.setField(nr, "mCsiRsrp", 20);
        ReflectionHelpers.setField(nr, "mSsSinr", 50);
        NrSignalInfo signal = CellUtils.toNrSignalStrength(nr);
        assertEquals(new NrSignalInfo(null, -25, 5, -95, -12, null, null, 100), signal);
    }
}
