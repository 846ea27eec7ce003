/*
 * Feeds nine cell infos of six radio types through Robolectric's ShadowTelephonyManager into a
 * CellInfoDefaultProvider for subscription 2. It checks how each becomes an app cell object, with
 * its ids, signal values, band or channel lookup and filter. It then makes the update request fail
 * with a timeout, expecting the provider to hand on the list from getAllCellInfo. Finally it makes
 * the request throw, expecting no further callback and an empty getCells. Each delivered list is
 * appended to results, so the requests are told apart by index.
 */
package telephony.cells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.band.ChannelInfo;
import app.bandinfo.BandInfo;
import app.cell.CdmaCellInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCellInfo;
import app.cell.NrCellInfo;
import app.cell.WcdmaCellInfo;
import app.cellfilter.FilteredCellFilter;
import app.filter.NoCellFilter;
import cells.TdscdmaCellInfo;
import metrics.CdmaSignalInfo;
import metrics.LteSignalInfo;
import metrics.TdscdmaSignalInfo;
import metrics.WcdmaSignalInfo;

@RunWith(RobolectricTestRunner.class)
public class CellInfoProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds each delivered list in order: index 0 from the first request, 1 from the timeout
     * fallback, and no third after the rejected request.
     */
    private final List<List> results = new ArrayList<>();

    /**
     * Only cell id and registration vary; MCC 262, MNC 01, LAC 1234, ARFCN 20, BSIC 5 and RSSI -80
     * are fixed.
     */
    private static CellInfo gsm(int cid, boolean registered) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("01").setLac(1234).setCid(cid).setArfcn(20).setBsic(5).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-80).build()).build();
    }

    /**
     * The arguments are MNC "00", LAC 9, CID 123, CPID 50 and UARFCN 10100, with RSSI -70, bit
     * error rate 3 and RSCP -130. Only the MCC varies, to test the country check on the band
     * table.
     */
    private static CellInfo tdscdma(String mcc) {
        return new CellInfoTdscdma(0, true, 0L, new CellIdentityTdscdma(mcc, "00", 9, 123, 50, 10100, null, null, Collections.emptyList(), null),
                new CellSignalStrengthTdscdma(-70, 3, -130));
    }

    @Test
    public void requestsConvertsAndFallsBackToCurrentCellsOnError() {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        ShadowTelephonyManager shadow = shadowOf(tm);
        // Maps subscription 2 to this same manager, so a provider for subscription 2 reaches the
        // shadowed cell lists set below.
        shadow.setTelephonyManagerForSubscriptionId(2, tm);
        CellInfo nr = CellInfoNrBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("262").setMnc("02").setNci(5000L).setTac(7).setPci(11).setNrarfcn(-1).build())
                .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(-90).setSsRsrq(-10).build()).build();
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setCi(1000).setTac(77).setPci(10).setEarfcn(6300).setBandwidth(10000).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).setRsrp(-95).setRsrq(-10).setRssnr(5).setCqi(9).build()).build();
        // a neighbour known by its PCI and channel; the channel moves up by 65536 for MCC 310
        CellInfo lteNeighbour = CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("310").setMnc("260").setPci(20).setEarfcn(1300).build()).build();
        CellInfo wcdma = CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("262").setMnc("02").setLac(5).setCid(70000).setPsc(300).setUarfcn(10700).build())
                .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRssi(-80).setRscp(-90).setEcno(-5).build()).build();
        // a registered cell without its cell id is rejected
        CellInfo wcdmaUnknown = CellInfoWcdmaBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setPsc(300).setUarfcn(10700).build()).build();
        // The arguments are network id 4, system id 3 and base station id 2, then longitude and
        // latitude in quarter seconds, 14400 per degree, so 13 and 52 degrees. The signal gives
        // CDMA and EVDO Ec/Io in tenths of a dB.
        CellInfo cdma = new CellInfoCdma(0, true, 0L, new CellIdentityCdma(4, 3, 2, 14400 * 13, 14400 * 52, null, null),
                new CellSignalStrengthCdma(-75, -90, -80, -100, 5));
        // Nine infos in this order; only wcdmaUnknown is dropped, so the eight results keep this
        // order without it.
        shadow.setCallbackCellInfos(Arrays.asList(gsm(100, true), nr, lte, lteNeighbour, wcdma, wcdmaUnknown, cdma,
                tdscdma("460"), tdscdma("262")));
        CellInfoDefaultProvider provider = new CellInfoDefaultProvider(context, 2);

        // The shadow answers the update request with the callback infos set above.
        provider.requestCellInfo(results::add);
        List cells = results.get(0);
        GsmCellInfo gsm = (GsmCellInfo) cells.get(0);
        assertEquals(100, (int) gsm.cellId);
        assertEquals(-80, (int) gsm.signal.rssi);
        assertEquals(2, gsm.subscriptionId);
        assertTrue(gsm.filter instanceof FilteredCellFilter);
        NrCellInfo nrCell = (NrCellInfo) cells.get(1);
        assertEquals(5000L, (long) nrCell.cellId);
        assertEquals(-90, (int) nrCell.signal.ssRsrp);
        assertTrue(nrCell.filter instanceof NoCellFilter);
        assertEquals(8, cells.size());
        LteCellInfo lteCell = (LteCellInfo) cells.get(2);
        assertEquals(new ChannelInfo(6300, 20, "800"), lteCell.channel);
        assertEquals(new LteSignalInfo(-70, -95, -10, 5, 9), lteCell.signal);
        assertEquals(10000, (int) lteCell.bandwidth);
        assertEquals("262", lteCell.plmn.code);
        LteCellInfo neighbour = (LteCellInfo) cells.get(3);
        // 1300 plus 65536 for MCC 310 gives EARFCN 66836, which falls in band 66.
        assertEquals(new ChannelInfo(66836, 66, "AWS"), neighbour.channel);
        assertNull(neighbour.cellId);
        WcdmaCellInfo wcdmaCell = (WcdmaCellInfo) cells.get(4);
        assertEquals(new BandInfo(10700, 1, "2100"), wcdmaCell.band);
        assertEquals(new WcdmaSignalInfo(-80, -90, -5), wcdmaCell.signal);
        CdmaCellInfo cdmaCell = (CdmaCellInfo) cells.get(5);
        assertNull(cdmaCell.plmn);
        // The expected order is base station, network and system id, then latitude 14400 * 52 /
        // 14400 = 52.0 and longitude 13.0.
        assertEquals(Arrays.asList(2, 4, 3, 52.0, 13.0), Arrays.asList(cdmaCell.cellId, cdmaCell.networkId, cdmaCell.systemId, cdmaCell.latitude, cdmaCell.longitude));
        // Ec/Io values of -90 and -100 in tenths of a dB become -9.0 and -10.0.
        assertEquals(new CdmaSignalInfo(-75, -9.0, -80, -10.0, 5), cdmaCell.signal);
        TdscdmaCellInfo tdscdmaCell = (TdscdmaCellInfo) cells.get(6);
        // UARFCN 10100 with MCC 460 is looked up in the band table as band 34.
        assertEquals(new BandInfo(10100, 34, "2000"), tdscdmaCell.band);
        // the RSCP of -130 dBm is out of range
        assertEquals(new TdscdmaSignalInfo(-70, 3, null), tdscdmaCell.signal);
        // outside the countries of its MCC list the band table is not used
        assertEquals(new BandInfo(10100, null, null), ((TdscdmaCellInfo) cells.get(7)).band);

        // an update error hands on the current cells instead
        shadow.setRequestCellInfoUpdateErrorValues(TelephonyManager.CellInfoCallback.ERROR_TIMEOUT, null);
        // This list is what the provider should pass on when the update request fails.
        shadow.setAllCellInfo(Arrays.asList(gsm(200, false)));
        provider.requestCellInfo(results::add);
        // The second delivered list carries cell 200 from getAllCellInfo, not cell 100 from the
        // callback infos.
        assertEquals(200, (int) ((GsmCellInfo) results.get(1).get(0)).cellId);

        // a rejected request is ignored
        shadow.setTelephonyManagerForSubscriptionId(2, new TelephonyManager(context) {
            @Override
            public void requestCellInfoUpdate(Executor executor, CellInfoCallback callback) {
                throw new IllegalStateException("rejected");
            }
        });
        provider.requestCellInfo(results::add);
        // Still two lists: the thrown request delivered nothing to the callback.
        assertEquals(2, results.size());
        // Though earlier requests delivered cells, getCells is expected to be empty after the
        // rejection.
        assertTrue(provider.getCells().isEmpty());
    }
}
