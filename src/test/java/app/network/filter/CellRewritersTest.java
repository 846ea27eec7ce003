/*
 * Tests three transforms over lists of cell info: a subscription-based rewriter, a network-state
 * rewriter and a cell layout. Each picks its behaviour from an integer kind passed to its
 * constructor. Factories build cells with fixed signal values and a chosen PLMN, filter (filtered
 * F, none N, or an unregistered state) and subscription id. Lookup and Value implement the Kotlin
 * function interfaces the constructors accept: one is map-backed with one argument, the other
 * counts its calls and takes none. Vendor-specific branches depend on the manufacturer set through
 * ShadowBuild, so tests set it before those cases.
 */
package app.network.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.NetworkRegistrationInfoTestBuilder;
import org.robolectric.shadows.ServiceStateBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import app.band.ChannelInfo;
import app.bandinfo.BandInfo;
import app.cell.CdmaCellInfo;
import app.cell.CellInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCellInfo;
import app.cell.NrCellInfo;
import app.cell.WcdmaCellInfo;
import app.cellfilter.CellFilter;
import app.cellfilter.FilteredCellFilter;
import app.filter.NoCellFilter;
import app.plmn.CellPlmn;
import app.subscription.SubscriptionRepository;
import cellfilter.UnregisteredState;
import metrics.CdmaSignalInfo;
import metrics.GsmSignalInfo;
import metrics.LteSignalInfo;
import metrics.NrSignalInfo;
import metrics.WcdmaSignalInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@RunWith(RobolectricTestRunner.class)
public class CellRewritersTest {

    /**
     * Both PLMNs have MCC 262 and differ only in MNC (01 versus 02), so the PLMN checks below
     * compare on the network code.
     */
    static final CellPlmn A = new CellPlmn("262", "01", null), B = new CellPlmn("262", "02", null);
    /**
     * Shared filter instances, compared by identity in some assertions, so a cell that keeps its
     * filter must keep this exact object.
     */
    static final CellFilter F = new FilteredCellFilter(), N = new NoCellFilter();

    /**
     * Only PLMN, cell id, filter and subscription vary between tests; the other numeric fields and
     * the signal are fixed.
     */
    static LteCellInfo lte(CellPlmn plmn, Integer cid, CellFilter filter, int sub) {
        return new LteCellInfo(plmn, cid, 1, 2, null, new LteSignalInfo(null, -100, -10, null, null), null, filter, sub, null);
    }

    /**
     * The NR variant takes a long cell identity. The gsm factory below takes no id, so GSM cells
     * differ only by PLMN, filter and subscription.
     */
    static NrCellInfo nr(CellPlmn plmn, Long nci, CellFilter filter, int sub) {
        return new NrCellInfo(plmn, nci, 1, 2, null, new NrSignalInfo(null, null, null, -90, -9, null), filter, sub, null);
    }

    static GsmCellInfo gsm(CellPlmn plmn, CellFilter filter, int sub) {
        return new GsmCellInfo(plmn, 7, 8, null, null, new GsmSignalInfo(-70, null, null), filter, sub, null);
    }

    /**
     * A one-argument function built from alternating key and value arguments; keys not given
     * return null. Arity 1 is passed to Lambda, and an odd argument count would index past the
     * array at the last key.
     */
    static final class Lookup extends Lambda implements Function1 {
        final Map<Object, Object> values = new HashMap<>();

        Lookup(Object... keysAndValues) {
            super(1);
            for (int i = 0; i < keysAndValues.length; i += 2) values.put(keysAndValues[i], keysAndValues[i + 1]);
        }

        @Override
        public Object invoke(Object key) {
            return values.get(key);
        }
    }

    /**
     * Returns a fixed value and counts its calls, so a test can check whether a rewriter consulted
     * it.
     */
    static final class Value extends Lambda implements Function0 {
        final Object value;
        int calls;

        Value(Object value) {
            super(0);
            this.value = value;
        }

        @Override
        public Object invoke() {
            calls++;
            return value;
        }
    }

    @Test
    public void subscriptionRewriterKinds() {
        // 0: a CDMA cell without PLMN takes the single PLMN of its subscription's filtered cells
        CdmaCellInfo cdma1 = new CdmaCellInfo(null, 3, 4, 5, null, null, new CdmaSignalInfo(-80, null, null, null, null), N, 1, null);
        // Subscription 1's only filtered cell carries A, so its CDMA cell without a PLMN gets A.
        // Subscription 2 has no filtered cell, so its CDMA cell keeps a null PLMN.
        List<CellInfo> out = new SubscriptionCellRewriter(0).apply(Arrays.asList(lte(A, 1, F, 1), cdma1, lte(B, 2, N, 2), new CdmaCellInfo(null, 3, 4, 5, null, null, cdma1.signal, N, 2, null)));
        assertEquals(A, out.get(1).getPlmn());
        assertNull(out.get(3).getPlmn());

        // 1: the five fake-cell predicates drop their cells
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setHardware("MT6789");
        LteCellInfo real = lte(A, 1, F, 1);
        List<CellInfo> fakes = Arrays.asList(
                new LteCellInfo(A, 1, 0, 2, null, new LteSignalInfo(-51, null, null, null, null), null, F, 1, null),
                new GsmCellInfo(A, null, 0, null, new BandInfo(0, null, null), new GsmSignalInfo(null, null, null), F, 1, null),
                real,
                new LteCellInfo(A, 1, 5, 2, new ChannelInfo(300, 1, null), new LteSignalInfo(null, -90, null, null, null), null, N, 1, null),
                new NrCellInfo(A, null, 1, 2, null, new NrSignalInfo(-44, -3, null, -44, -3, null), F, 1, null),
                new WcdmaCellInfo(A, null, 0, 3, null, new WcdmaSignalInfo(-113, null, null), N, 1, null));
        // Five of the six cells are dropped. Only real, with an ordinary signal and the filtered
        // state, is kept, and the result equals a one-element list of it.
        assertEquals(Collections.singletonList(real), new SubscriptionCellRewriter(1).apply(fakes));

        // 2: beside a filtered cell every unfiltered one is demoted; without one, an NR cell with a PLMN stays
        out = new SubscriptionCellRewriter(2).apply(Arrays.asList(lte(A, 1, F, 1), nr(B, 9L, N, 2), gsm(A, N, 1), lte(null, 4, N, 2)));
        assertSame(F, out.get(0).getFilter());
        assertTrue(out.get(1).getFilter() instanceof UnregisteredState);
        assertEquals(N, out.get(2).getFilter());
        assertEquals(2, out.get(2).getSubscriptionId());
        assertTrue(out.get(3).getFilter() instanceof UnregisteredState);
        // a cell with another filter keeps only its own subscription's group as it is
        out = new SubscriptionCellRewriter(2).apply(Arrays.asList(lte(A, 1, new UnregisteredState(), 1), lte(A, 2, F, 2), gsm(A, N, 2)));
        assertTrue(out.get(2).getFilter() instanceof UnregisteredState);

        // 3: without a filtered cell the provisional NR cell is promoted to the front
        out = new SubscriptionCellRewriter(3).apply(Arrays.asList(lte(A, 1, N, 1), nr(B, 9L, N, 1)));
        assertEquals(9L, (long) ((NrCellInfo) out.get(0)).cellId);
        assertTrue(out.get(0).getFilter() instanceof FilteredCellFilter);
        List<CellInfo> withServing = Arrays.asList(lte(A, 1, F, 1), nr(B, 9L, N, 1));
        // When a filtered cell is already present, the input list itself comes back, not a copy.
        assertSame(withServing, new SubscriptionCellRewriter(3).apply(withServing));
    }

    @Test
    public void networkStateRewriterKinds() {
        // 0: a filtered LTE cell takes the first service-state bandwidth within range
        ServiceState wide = ServiceStateBuilder.newBuilder().setCellBandwidths(new int[]{10000, 5000}).build();
        ServiceState tooWide = ServiceStateBuilder.newBuilder().setCellBandwidths(new int[]{30000}).build();
        Value seen = new Value(null);
        // Subscription 1 maps to bandwidths 10000 and 5000, subscription 2 to 30000. The first
        // filtered cell takes 10000 and the unfiltered cell is untouched. Subscription 2's
        // filtered cell stays null because 30000 is out of range. seen is never called in this
        // kind.
        List<CellInfo> out = new NetworkStateCellRewriter(new Lookup(1, wide, 2, tooWide), seen, new Value(true), 0)
                .apply(Arrays.asList(lte(A, 1, F, 1), lte(A, 2, N, 1), lte(A, 3, F, 2)));
        assertEquals(10000, (int) ((LteCellInfo) out.get(0)).bandwidth);
        assertNull(((LteCellInfo) out.get(1)).bandwidth);
        assertNull(((LteCellInfo) out.get(2)).bandwidth);
        assertEquals(0, seen.calls);

        // 1: the PLMN of the one matching registration, else the SIM's
        SubscriptionManager sm = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        // Registers subscriptions 1 and 2 with the shadow SubscriptionManager for the
        // SubscriptionRepository built from the same application.
        shadowOf(sm).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo());
        // The same builder yields a CS and a PS registration, both for PLMN 26202.
        NetworkRegistrationInfoTestBuilder registration = NetworkRegistrationInfoTestBuilder.newBuilder().setRegisteredPlmn("26202");
        ServiceState registered = ServiceStateBuilder.newBuilder().setNetworkRegistrationInfoList(Arrays.asList(
                registration.setDomain(NetworkRegistrationInfo.DOMAIN_CS).build(), registration.setDomain(NetworkRegistrationInfo.DOMAIN_PS).build())).build();
        // Subscription 1's filtered cell takes MNC 02 from its registration. Subscription 2 has no
        // service state, so its filtered GSM cell without a PLMN falls back to the SIM's A. Its
        // unfiltered one stays without a PLMN.
        out = new NetworkStateCellRewriter(new SubscriptionRepository(RuntimeEnvironment.getApplication()), new Lookup(1, A, 2, A), new Lookup(1, registered), 1)
                .apply(Arrays.asList(lte(A, 1, F, 1), gsm(null, F, 2), gsm(null, N, 2)));
        assertEquals("02", out.get(0).getPlmn().mnc);
        assertEquals(A, out.get(1).getPlmn());
        assertNull(out.get(2).getPlmn());

        // 2: on Samsung a filtered cell whose PLMN is not its subscription's takes the subscription's
        ShadowBuild.setManufacturer("samsung");
        // Subscription 1's codes are 262 and 2. The filtered LTE cell with A (MNC 01) is rewritten
        // to 02 and the unfiltered one keeps A. The filtered GSM cell with B already matches, so
        // the same object comes back.
        Lookup codes = new Lookup(1, new SubscriptionCodes(262, 2));
        List<CellInfo> cells = Arrays.asList(lte(A, 1, F, 1), lte(A, 2, N, 1), gsm(B, F, 1));
        out = new NetworkStateCellRewriter(codes, seen, new Value(false), 2).apply(cells);
        assertEquals("02", out.get(0).getPlmn().mnc);
        assertEquals(A, out.get(1).getPlmn());
        assertSame(cells.get(2), out.get(2));
        // The count carries over from the bandwidth case, where it stayed at 0, so this kind
        // consulted seen exactly once.
        assertEquals(1, seen.calls);
        ShadowBuild.setManufacturer("Google");
        // With a non-Samsung manufacturer, the input list is returned unchanged, by identity.
        assertSame(cells, new NetworkStateCellRewriter(codes, seen, new Value(true), 2).apply(cells));
    }

    @Test
    public void cellLayoutModes() {
        // 0: grouped by kind; an unfiltered cell with the id of a filtered one becomes unregistered
        List<CellInfo> out = new CellLayout(kind -> Collections.emptyList(), 0)
                .apply(Arrays.asList(lte(A, 5, F, 1), gsm(A, N, 1), lte(A, 5, N, 1), lte(A, 6, N, 1)));
        assertTrue(out.get(0) instanceof LteCellInfo && out.get(3) instanceof GsmCellInfo);
        assertTrue(out.get(1).getFilter() instanceof UnregisteredState);
        assertEquals(N, out.get(2).getFilter());
        assertEquals(N, out.get(3).getFilter());

        // 1: a cell without PLMN takes the one PLMN its subscription's cells carry
        out = new CellLayout(1).apply(Arrays.asList(lte(A, 1, F, 1), gsm(null, N, 1), lte(A, 1, F, 2), lte(B, 2, N, 2), gsm(null, N, 2)));
        assertEquals(A, out.get(1).getPlmn());
        assertNull(out.get(4).getPlmn());

        // 2: on Samsung unregistered cells become plain neighbours
        ShadowBuild.setManufacturer("Samsung");
        out = new CellLayout(2).apply(Arrays.asList(lte(A, 5, new UnregisteredState(), 1), lte(A, 6, F, 1)));
        assertEquals(N, out.get(0).getFilter());
        assertEquals(F, out.get(1).getFilter());

        // other modes: a filtered cell is replaced by the lookup's cell of its kind
        LteCellInfo replacement = lte(B, 9, F, 1);
        // Kind 2 returns the replacement, which takes the filtered LTE cell's place. The lookup
        // gives null for the filtered GSM cell, which keeps A. The unfiltered LTE cell with id 2
        // is left as it was.
        out = new CellLayout(kind -> kind == 2 ? replacement : null, 3).apply(Arrays.asList(lte(A, 1, F, 1), gsm(A, F, 1), lte(A, 2, N, 1)));
        assertSame(replacement, out.get(0));
        assertEquals(A, out.get(1).getPlmn());
        assertEquals(2, (int) ((LteCellInfo) out.get(2)).cellId);
    }
}
