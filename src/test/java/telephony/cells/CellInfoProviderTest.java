package telephony.cells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.cell.GsmCellInfo;
import app.cell.NrCellInfo;
import app.cellfilter.FilteredCellFilter;
import app.filter.NoCellFilter;

@RunWith(RobolectricTestRunner.class)
public class CellInfoProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<List> results = new ArrayList<>();

    private static CellInfo gsm(int cid, boolean registered) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("01").setLac(1234).setCid(cid).setArfcn(20).setBsic(5).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-80).build()).build();
    }

    @Test
    public void requestsConvertsAndFallsBackToCurrentCellsOnError() {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager shadow = shadowOf(tm);
        shadow.setTelephonyManagerForSubscriptionId(2, tm);
        CellInfo nr = CellInfoNrBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("262").setMnc("02").setNci(5000L).setTac(7).setPci(11).setNrarfcn(-1).build())
                .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(-90).setSsRsrq(-10).build()).build();
        // LTE has no conversion yet: it is left out
        CellInfo lte = CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(9).build()).build();
        shadow.setCallbackCellInfos(Arrays.asList(gsm(100, true), nr, lte));
        CellInfoDefaultProvider provider = new CellInfoDefaultProvider(context, 2);

        provider.requestCellInfo(results::add);
        List cells = results.get(0);
        assertEquals(2, cells.size());
        GsmCellInfo gsm = (GsmCellInfo) cells.get(0);
        assertEquals(100, (int) gsm.cellId);
        assertEquals(-80, (int) gsm.signal.rssi);
        assertEquals(2, gsm.subscriptionId);
        assertTrue(gsm.filter instanceof FilteredCellFilter);
        NrCellInfo nrCell = (NrCellInfo) cells.get(1);
        assertEquals(5000L, (long) nrCell.cellId);
        assertEquals(-90, (int) nrCell.signal.ssRsrp);
        assertTrue(nrCell.filter instanceof NoCellFilter);

        // an update error hands on the current cells instead
        shadow.setRequestCellInfoUpdateErrorValues(TelephonyManager.CellInfoCallback.ERROR_TIMEOUT, null);
        shadow.setAllCellInfo(Arrays.asList(gsm(200, false)));
        provider.requestCellInfo(results::add);
        assertEquals(200, (int) ((GsmCellInfo) results.get(1).get(0)).cellId);

        // a rejected request is ignored
        shadow.setTelephonyManagerForSubscriptionId(2, new TelephonyManager(context) {
            @Override
            public void requestCellInfoUpdate(Executor executor, CellInfoCallback callback) {
                throw new IllegalStateException("rejected");
            }
        });
        provider.requestCellInfo(results::add);
        assertEquals(2, results.size());
        assertTrue(provider.getCells().isEmpty());
    }
}
