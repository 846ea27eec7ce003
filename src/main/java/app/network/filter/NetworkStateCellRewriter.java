/*
 * Adjusts a list of CellInfo in one of three ways, chosen by kind, using a source object and two
 * Lambdas whose types change with the kind. Kind 0 fills a missing LTE bandwidth from a
 * ServiceState. Kind 1 replaces the PLMN of filtered cells using per-subscription data. Any other
 * kind passes filtered cells to a CellUpdate when the check function or a CellCheck allows it.
 * Each branch keeps the list's length and order: it returns either the input list itself or a new
 * list in which some elements are replaced by copies.
 */
package app.network.filter;

import android.os.Build;
import android.telephony.ServiceState;

import app.cell.CellInfo;
import app.cell.LteCellInfo;
import app.check.CellCheck;
import app.cellfilter.FilteredCellFilter;
import app.plmn.CellPlmn;
import app.subscription.SubscriptionRepository;
import app.transform.CellUpdate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NetworkStateCellRewriter implements CellInfoRewriter {
    /**
     * Chooses the branch of apply: 0, 1, or any other value for the default branch.
     */
    public final int kind;

    /**
     * Its type depends on kind. Kind 0 casts it to a Function1 from subscription id to
     * ServiceState, kind 1 to a SubscriptionRepository, and the default branch to a Function1 from
     * subscription id to SubscriptionCodes.
     */
    public final Object source;

    /**
     * Kind 0 and the default branch call it as a Function0 and discard the result. Kind 1 calls it
     * as a Function1 from subscription id to CellPlmn.
     */
    public final Lambda lookup;

    /**
     * Kind 0 and the default branch call it as a Function0 that returns Boolean. Kind 1 calls it
     * as a Function1 from subscription id to ServiceState.
     */
    public final Lambda check;

    public NetworkStateCellRewriter(Object source, Lambda lookup, Lambda check, int kind) {
        this.kind = kind;
        this.source = source;
        this.lookup = lookup;
        this.check = check;
    }

    @Override
    public final List apply(final List list) {
        List result;
        Object plmns = this.source;
        switch (kind) {
            case 0:
                // Fills a missing bandwidth from the first cell bandwidth of the service state.
                Intrinsics.checkNotNullParameter(list, "list");
                // ServiceState.getCellBandwidths exists from API 28, so older devices get the
                // input list back unchanged.
                if(Build.VERSION.SDK_INT >= 28) {
                    boolean alternateF = false;
                    Iterator itAlternate = list.iterator();
                    // Searches for any LTE cell that already has a bandwidth, skipping non-LTE
                    // cells and LTE cells without one.
                    alternateF: while(itAlternate.hasNext()) {
                        CellInfo candidate = (CellInfo)itAlternate.next();
                        if(candidate instanceof LteCellInfo) {
                            if(((LteCellInfo)candidate).bandwidth == null) {
                                continue;
                            }
                            alternateF = true;
                            break alternateF;
                        }
                    }
                    // If such a cell exists, lookup is called once, before check, and its result
                    // is discarded.
                    if(alternateF) {
                        ((Function0)lookup).invoke();
                    }
                    // If check returns false, the input list itself is returned; otherwise each
                    // element goes into a new list of the same size.
                    if(((Boolean)((Function0)check).invoke()).booleanValue()) {
                        result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        Iterator itOriginal = list.iterator();
                        while(itOriginal.hasNext()) {
                            CellInfo entry = (CellInfo)itOriginal.next();
                            if(entry instanceof LteCellInfo) {
                                LteCellInfo cell = (LteCellInfo)entry;
                                // Only filtered LTE cells without a bandwidth are candidates;
                                // every other element is added as it is.
                                if(cell.filter instanceof FilteredCellFilter) {
                                    if(((LteCellInfo)entry).bandwidth == null) {
                                        Integer subscriptionIdentifier = cell.subscriptionId;
                                        ServiceState serviceState = (ServiceState)((Function1)plmns).invoke(subscriptionIdentifier);
                                        if(serviceState != null) {
                                            int[] cellBandwidths = serviceState.getCellBandwidths();
                                            Intrinsics.checkNotNullExpressionValue(cellBandwidths, "getCellBandwidths(...)");
                                            // Only the first reported value is used, and an empty
                                            // array leaves the cell unchanged. For example,
                                            // {20000, 5000} offers 20000 and ignores 5000.
                                            Integer bandwidthKhz = cellBandwidths.length == 0 ? null : cellBandwidths[0];
                                            if(bandwidthKhz != null) {
                                                int kHz = bandwidthKhz;
                                                // A value outside BANDWIDTH_RANGE is dropped, with
                                                // both bounds counting as inside, so the cell keeps
                                                // its null bandwidth instead of an out-of-range one.
                                                if(LteCellInfo.BANDWIDTH_RANGE.getFirst()>kHz || kHz>LteCellInfo.BANDWIDTH_RANGE.getLast()) {
                                                    bandwidthKhz = null;
                                                }
                                                if(bandwidthKhz != null) {
                                                    // The entry is replaced by a copy that carries the
                                                    // bandwidth, and the original object is left as it
                                                    // was.
                                                    entry = LteCellInfo.copy(((LteCellInfo)entry), null, null, null, bandwidthKhz, null, null, 1983);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            result.add(entry);
                        }
                        return result;
                    }
                }
                return list;
            case 1:
                // Corrects the PLMN of filtered cells from the subscription's network registrations.
                Intrinsics.checkNotNullParameter(list, "list");
                // Maps each subscription id to its CellPlmn from lookup and its registration list.
                // If an id appears twice, the later entry overwrites the earlier one.
                ArrayList baseList = ((SubscriptionRepository)plmns).getSubscriptionIds();
                int baseCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(baseList, 10));
                LinkedHashMap<Integer, SubscriptionNetworkState> baseSubscriptionIds = new LinkedHashMap(baseCapacity < 16 ? 16 : baseCapacity);
                Iterator itBaseSubscriptions = baseList.iterator();
                while(itBaseSubscriptions.hasNext()) {
                    int baseSubscription = ((Number)itBaseSubscriptions.next()).intValue();
                    CellPlmn basePlmn = (CellPlmn)((Function1)lookup).invoke(baseSubscription);
                    ServiceState serviceState2 = (ServiceState)((Function1)check).invoke(baseSubscription);
                    // Without a ServiceState this stays null. From API 30 it is the list from
                    // getNetworkRegistrationInfoList, and below API 30 it is empty.
                    List registrationInfos = null;
                    if(serviceState2 != null) {
                        if(Build.VERSION.SDK_INT >= 30) {
                            List registrations = serviceState2.getNetworkRegistrationInfoList();
                            Intrinsics.checkNotNull(registrations);
                            registrationInfos = registrations;
                        } else {
                            registrationInfos = EmptyList.INSTANCE;
                        }
                    }
                    baseSubscriptionIds.put(baseSubscription, new SubscriptionNetworkState(basePlmn, registrationInfos));
                }
                result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator itOriginal2 = list.iterator();
                while(itOriginal2.hasNext()) {
                    CellInfo cellItem = (CellInfo)itOriginal2.next();
                    // Only filtered cells are reconsidered; the rest pass through. A subscription
                    // id missing from the map leaves selectedPlmn null, so the cell is not
                    // changed.
                    if(cellItem.getFilter() instanceof FilteredCellFilter) {
                        SubscriptionNetworkState basePlmnState = (SubscriptionNetworkState)baseSubscriptionIds.get(cellItem.getSubscriptionId());
                        CellPlmn selectedPlmn = null;
                        if(basePlmnState != null) {
                            // From API 30, a non-empty registration list takes priority over the
                            // PLMN from lookup; a null or empty list falls back to that PLMN.
                            if(Build.VERSION.SDK_INT >= 30) {
                                List registrationPlmns = basePlmnState.registrations;
                                if(registrationPlmns != null && !registrationPlmns.isEmpty()) {
                                    NetworkIdentity network = (NetworkIdentity)cellItem.accept(CellInfoTransforms.NETWORK);
                                    List matchingPlmns = new ArrayList();
                                    Iterator itRegistrations = registrationPlmns.iterator();
                                    while(itRegistrations.hasNext()) {
                                        RegistrationPlmn registration = (RegistrationPlmn)itRegistrations.next();
                                        // A registration matches when its PLMN code equals the
                                        // code that the NETWORK transform reads from the cell.
                                        if(Intrinsics.areEqual(registration.plmn.code, network != null ? network.plmnCode : null)) {
                                            matchingPlmns.add(registration);
                                        }
                                    }
                                    // The cell must have a code, and exactly one registration must
                                    // match it. If two registrations share the cell's code, or
                                    // none do, selectedPlmn stays null and the cell is left as it
                                    // is.
                                    if((network != null ? network.plmnCode : null) != null && matchingPlmns.size() == 1) {
                                        CellPlmn registeredPlmn = ((RegistrationPlmn)matchingPlmns.get(0)).plmn;
                                        selectedPlmn = registeredPlmn;
                                    }
                                } else {
                                    selectedPlmn = basePlmnState.plmn;
                                }
                            } else {
                                selectedPlmn = basePlmnState.plmn;
                            }
                        }
                        // LTE cells can always receive the selected PLMN, other types only when
                        // they have no PLMN yet. A PLMN equal to the current one leaves the cell
                        // as it is.
                        boolean fallbackToSimPlmn = (cellItem instanceof LteCellInfo) || cellItem.getPlmn() == null;
                        if(fallbackToSimPlmn && selectedPlmn!=null && !selectedPlmn.equals(cellItem.getPlmn())) {
                            // The cell is replaced by the result of the CellUpdate visit that
                            // carries selectedPlmn.
                            cellItem = (CellInfo)cellItem.accept(new CellUpdate(17, selectedPlmn));
                        }
                    }
                    result.add(cellItem);
                }
                return result;
            default:
                // Samsung devices on API 31+ get their filtered cells rewritten.
                Intrinsics.checkNotNullParameter(list, "list");
                // A device whose manufacturer string does not equal the literal (ignoring case),
                // or one below API 31, gets the input list back unchanged.
                if(!StringsKt.equals(Build.MANUFACTURER, "samsung", true)) {
                } else if(Build.VERSION.SDK_INT >= 31) {
                    result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator itFiltered = list.iterator();
                    while(itFiltered.hasNext()) {
                        CellInfo entry = (CellInfo)itFiltered.next();
                        final CellUpdate rewrite;
                        // Cells without FilteredCellFilter get no rewrite.
                        if(entry.getFilter() instanceof FilteredCellFilter) {
                            // When check returns true, the rewrite applies without consulting the
                            // subscription codes.
                            if(((Boolean)((Function0)check).invoke()).booleanValue()) {
                                rewrite = new CellUpdate(18, this);
                            } else {
                                Integer subscription = entry.getSubscriptionId();
                                // Otherwise the codes for the cell's subscription are looked up.
                                // If there are none, useLegacyId stays false and no rewrite
                                // happens.
                                final SubscriptionCodes serviceInfo = (SubscriptionCodes)((Function1)plmns).invoke(subscription);
                                boolean useLegacyId = false;
                                if(serviceInfo != null) {
                                    Integer mcc = serviceInfo.mcc;
                                    Integer leadingUnknownMnc2 = serviceInfo.mnc;
                                    // CellCheck receives this rewriter together with the MCC and
                                    // MNC, and its Boolean result decides whether this cell is
                                    // rewritten.
                                    useLegacyId = (Boolean)entry.accept(new CellCheck(this, mcc, leadingUnknownMnc2, 3));
                                }
                                // lookup runs once for each cell that passes, before that cell is
                                // rewritten.
                                if(useLegacyId) {
                                    ((Function0)lookup).invoke();
                                    rewrite = new CellUpdate(18, this);
                                } else {
                                    rewrite = null;
                                }
                            }
                        } else {
                            rewrite = null;
                        }
                        if(rewrite != null) {
                            CellInfo updated = (CellInfo)entry.accept(rewrite);
                            // A null result from the visit keeps the original entry, so this step
                            // never puts a null into the list.
                            if(updated != null) {
                                entry = updated;
                            }
                        }
                        result.add(entry);
                    }
                    return result;
                }
                return list;
        }
    }
}
