/*
 * Five boolean tests over CellInfo share this one Function1 class, and caseIndex picks which test
 * invoke runs. Each test returns true only for a cell of one subtype whose fields hold one set of
 * values, such as a zero area code, missing signal readings or fixed readings. Two of the tests
 * also depend on Build.MANUFACTURER or Build.HARDWARE. SubscriptionCellRewriter chains the five
 * shared instances through FilteringSequence with sendWhen false, so it drops any cell that a test
 * flags.
 */
package app.network.filter;

import android.os.Build;

import app.band.ChannelInfo;
import app.cell.CellInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCellInfo;
import app.cell.NrCellInfo;
import app.cell.WcdmaCellInfo;
import app.cellfilter.FilteredCellFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CellInfoMatcher extends Lambda implements Function1 {
    public static final CellInfoMatcher identityMatcher;
    public static final CellInfoMatcher bandMatcher;
    public static final CellInfoMatcher samsungLteMatcher;
    public static final CellInfoMatcher mtHardwareNrMatcher;
    public static final CellInfoMatcher rssiMatcher;

    /**
     * Values 0 to 3 select their own case in invoke; every other value falls to the default, which
     * is the WCDMA test.
     */
    public final int caseIndex;

    static {
        identityMatcher = new CellInfoMatcher(1, 0);
        bandMatcher = new CellInfoMatcher(1, 1);
        samsungLteMatcher = new CellInfoMatcher(1, 2);
        mtHardwareNrMatcher = new CellInfoMatcher(1, 3);
        rssiMatcher = new CellInfoMatcher(1, 4);
    }

    /**
     * arity goes to Lambda; each shared instance passes 1 because invoke takes a single argument.
     */
    public CellInfoMatcher(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object item) {
        boolean z1 = false;
        boolean noBandConfig;
        boolean noServingRsrpAdjustment;
        ChannelInfo nrChannelInfo = null;
        boolean matchesBands;
        switch (caseIndex) {
            case 0: {
                CellInfo g = (CellInfo)item;
                Intrinsics.checkNotNullParameter(g, "it");
                // Matches an LTE cell with area code 0, RSSI exactly -51 and neither RSRP nor
                // RSRQ. Each null check comes before its unboxing comparison, so a missing value
                // just yields false.
                if(g instanceof LteCellInfo && ((LteCellInfo)g).areaCode!=null && 0==((LteCellInfo)g).areaCode && ((LteCellInfo)g).signal.rssi!=null && -51==((LteCellInfo)g).signal.rssi && ((LteCellInfo)g).signal.rsrp==null && ((LteCellInfo)g).signal.rsrq==null) {
                    z1 = true;
                }
                return z1;
            }
            case 1: {
                CellInfo g = (CellInfo)item;
                Intrinsics.checkNotNullParameter(g, "it");
                // Matches a GSM cell with area code 0, a band whose channel is 0, no RSSI and no
                // cell id; a null band yields false.
                if(g instanceof GsmCellInfo && ((GsmCellInfo)g).areaCode!=null && 0==((GsmCellInfo)g).areaCode && ((GsmCellInfo)g).band!=null && ((GsmCellInfo)g).band.channel == 0 && ((GsmCellInfo)g).signal.rssi==null && ((GsmCellInfo)g).cellId==null) {
                    z1 = true;
                }
                return z1;
            }
            case 2: {
                CellInfo g = (CellInfo)item;
                Intrinsics.checkNotNullParameter(g, "it");
                if(g instanceof LteCellInfo) {
                    // The channel is taken only when the manufacturer string equals the literal,
                    // ignoring case; otherwise nrChannelInfo stays null and the case returns
                    // false.
                    if(StringsKt.equals(Build.MANUFACTURER, "samsung", true) && ((LteCellInfo)g).channel!=null) {
                        nrChannelInfo = ((LteCellInfo)g).channel;
                    }
                }
                noBandConfig = nrChannelInfo!=null && nrChannelInfo.bandNumber!=null && ((Number)nrChannelInfo.bandNumber).intValue() == 1;
                noServingRsrpAdjustment=false;
                // The LteCellInfo cast is reached only when noBandConfig is true, which already
                // requires an LTE cell. The cell must also not carry FilteredCellFilter, and it
                // must have RSRP but no RSRQ.
                if(noBandConfig && g.getFilter() instanceof FilteredCellFilter == false && ((LteCellInfo)g).signal.rsrp!=null && ((LteCellInfo)g).signal.rsrq==null) {
                    noServingRsrpAdjustment = true;
                }
                return noServingRsrpAdjustment;
            }
            case 3: {
                CellInfo g = (CellInfo)item;
                Intrinsics.checkNotNullParameter(g, "it");
                noBandConfig=false;
                if(g instanceof NrCellInfo) {
                    String hardware = Build.HARDWARE;
                    // A null Build.HARDWARE counts as no match. The NR cell must have no cell id,
                    // exactly -44 for both RSRP values and exactly -3 for both RSRQ values.
                    if((hardware != null ? StringsKt.startsWith(hardware, "mt", true) : false) && ((NrCellInfo)g).cellId==null && ((NrCellInfo)g).signal.ssRsrp!=null && ((NrCellInfo)g).signal.ssRsrp == -44 && ((NrCellInfo)g).signal.ssRsrq!=null && ((NrCellInfo)g).signal.ssRsrq == -3 && ((NrCellInfo)g).signal.csiRsrp!=null && ((NrCellInfo)g).signal.csiRsrp == -44 && ((NrCellInfo)g).signal.csiRsrq!=null && ((NrCellInfo)g).signal.csiRsrq == -3) {
                        noBandConfig=true;
                    }
                }
                return noBandConfig;
            }
            default: {
                CellInfo g = (CellInfo)item;
                Intrinsics.checkNotNullParameter(g, "it");
                // Matches a WCDMA cell with no cell id, area code 0 and RSSI exactly -113.
                if(g instanceof WcdmaCellInfo && ((WcdmaCellInfo)g).getCellId()==null && ((WcdmaCellInfo)g).areaCode!=null && 0==((WcdmaCellInfo)g).areaCode && ((WcdmaCellInfo)g).signal.rssi!=null && -113==((WcdmaCellInfo)g).signal.rssi) {
                    matchesBands=true;
                } else {
                    matchesBands=false;
                }
                return matchesBands;
            }
        }
    }
}
