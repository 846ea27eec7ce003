/*
 * Holds four list rewrites, chosen by kind, that each work on the cells of every subscription at
 * once. Kind 0 fills the PLMN of CDMA cells from their subscription's filtered cells, and kind 1
 * drops any cell flagged by a CellInfoMatcher test. Kind 2 demotes unfiltered cells within each
 * subscription group. Any other kind moves one transformed cell to the front when no filtered cell
 * exists. Kinds 0 and 2 group cells by subscription id in a LinkedHashMap, so groups follow the
 * order in which each id first appears, and a null id forms a group of its own.
 */
package app.network.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cell.CdmaCellInfo;
import app.cell.CellInfo;
import app.cell.NrCellInfo;
import app.cellfilter.FilteredCellFilter;
import app.filter.NoCellFilter;
import app.plmn.CellPlmn;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;

public final class SubscriptionCellRewriter implements CellInfoRewriter {
    /**
     * Values 0 to 2 choose their own branch; any other value runs the default branch.
     */
    public final int kind;

    public SubscriptionCellRewriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final List apply(List list) {
        switch (kind) {
            case 0:
                // Fills a missing PLMN from the single PLMN of the filtered cells of the same subscription.
                Intrinsics.checkNotNullParameter(list, "list");
                // Within each subscription group, cells keep their input order.
                LinkedHashMap<Integer, List<CellInfo>> linkedHashMapBySubscription = new LinkedHashMap();
                Iterator itGrouping = list.iterator();
                while(itGrouping.hasNext()) {
                    CellInfo element = (CellInfo)itGrouping.next();
                    Integer subscriptionId = element.getSubscriptionId();
                    List<CellInfo> group = linkedHashMapBySubscription.get(subscriptionId);
                    if(group == null) {
                        group = new ArrayList();
                        linkedHashMapBySubscription.put(subscriptionId, group);
                    }
                    group.add(element);
                }
                LinkedHashMap<Integer, CellPlmn> linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMapBySubscription.size()));
                Iterator itEntries = linkedHashMapBySubscription.entrySet().iterator();
                while(itEntries.hasNext()) {
                    Map.Entry entry = (Map.Entry)itEntries.next();
                    Integer id = (Integer)entry.getKey();
                    Iterable<CellInfo> groupCells = (Iterable<CellInfo>)entry.getValue();
                    List<CellPlmn> plmns = new ArrayList();
                    Iterator itCells = groupCells.iterator();
                    while(itCells.hasNext()) {
                        CellInfo cell = (CellInfo)itCells.next();
                        CellPlmn plmn = cell.getPlmn();
                        // Only filtered cells that have a PLMN vote; unfiltered cells and null
                        // PLMNs are ignored.
                        if(cell.getFilter() instanceof FilteredCellFilter) {
                            if(plmn != null) {
                                plmns.add(plmn);
                            }
                        }
                    }
                    List distinct = CollectionsKt.distinct(plmns);
                    // A subscription gets a PLMN only when all the votes agree. Votes P, P give P,
                    // while P, Q or no votes at all give null.
                    linkedHashMap.put(id, distinct.size() == 1 ? (CellPlmn)distinct.get(0) : null);
                }
                List<CellInfo> result = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator itCells2 = list.iterator();
                while(itCells2.hasNext()) {
                    CellInfo cell = (CellInfo)itCells2.next();
                    // Only CDMA cells without a PLMN are copied; if their group's value is null,
                    // the copy still has no PLMN. The output keeps the input order.
                    if(cell instanceof CdmaCellInfo) {
                        CdmaCellInfo cellEntry = (CdmaCellInfo)cell;
                        if(cellEntry.plmn == null) {
                            cell = CdmaCellInfo.copy(cellEntry, (CellPlmn)linkedHashMap.get(cellEntry.subscriptionId), null, null, null, null, 1022);
                        }
                    }
                    result.add(cell);
                }
                return result;
            case 1:
                // Passes the list through each matcher of CellInfoMatcher in turn.
                Intrinsics.checkNotNullParameter(list, "list");
                // FilteringSequence with sendWhen false keeps an element only when the test
                // returns false, so any matcher returning true drops the cell. Later matchers see
                // only the cells that survived earlier ones. The chain runs lazily when toList
                // collects it, works on a copy of the list, and preserves order.
                return SequencesKt.toList(new FilteringSequence(new FilteringSequence(new FilteringSequence(new FilteringSequence(new FilteringSequence(CollectionsKt.asSequence(CollectionsKt.toMutableList(list)), false, CellInfoMatcher.identityMatcher), false, CellInfoMatcher.bandMatcher), false, CellInfoMatcher.samsungLteMatcher), false, CellInfoMatcher.mtHardwareNrMatcher), false, CellInfoMatcher.rssiMatcher));
            case 2:
                Intrinsics.checkNotNullParameter(list, "list");
                LinkedHashMap<Integer, List<CellInfo>> linkedHashMapBySubscription2 = new LinkedHashMap();
                Iterator itGrouping2 = list.iterator();
                while(itGrouping2.hasNext()) {
                    CellInfo element2 = (CellInfo)itGrouping2.next();
                    Integer subscriptionId2 = element2.getSubscriptionId();
                    List<CellInfo> group2 = linkedHashMapBySubscription2.get(subscriptionId2);
                    if(group2 == null) {
                        group2 = new ArrayList();
                        linkedHashMapBySubscription2.put(subscriptionId2, group2);
                    }
                    group2.add(element2);
                }
                // Groups are joined in first-appearance order, so interleaved input is regrouped:
                // [A1, B1, A2] comes back as [A1, A2, B1].
                List<CellInfo> combinedCells = new ArrayList();
                Iterator itGroups2 = linkedHashMapBySubscription2.entrySet().iterator();
                while(itGroups2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry)itGroups2.next();
                    List<CellInfo> groupCells2 = (List)entry2.getValue();
                    // A group is only adjusted when each of its cells is either filtered or
                    // unfiltered.
                    boolean onlyFiltered = true;
                    if(!groupCells2.isEmpty()) {
                        Iterator itOriginal = groupCells2.iterator();
                        while(itOriginal.hasNext()) {
                            CellInfo original = (CellInfo)itOriginal.next();
                            if(!(original.getFilter() instanceof FilteredCellFilter)){
                                if(!(original.getFilter() instanceof NoCellFilter)) {
                                    onlyFiltered = false;
                                    break;
                                }
                            }
                        }
                    }
                    // A group holding any cell with another filter type is passed through
                    // unchanged.
                    if(onlyFiltered) {
                        Collection<?> groupCollection = groupCells2;
                        // Whether the group contains at least one filtered cell decides how its
                        // NoCellFilter cells are handled.
                        boolean hasFilteredFilter = false;
                        if(groupCollection instanceof Collection && groupCollection.isEmpty()) {
                        } else {
                            Iterator itGroupCells = groupCollection.iterator();
                            while(itGroupCells.hasNext()) {
                                if(((CellInfo)itGroupCells.next()).getFilter() instanceof FilteredCellFilter) {
                                    hasFilteredFilter = true;
                                    break;
                                }
                            }
                        }
                        List<CellInfo> updatedCells = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupCells2, 10));
                        Iterator itGroupCells2 = groupCells2.iterator();
                        while(itGroupCells2.hasNext()) {
                            CellInfo cell2 = (CellInfo)itGroupCells2.next();
                            // Only NoCellFilter cells can be demoted; filtered cells stay as they
                            // are.
                            if(cell2.getFilter() instanceof NoCellFilter) {
                                if(!hasFilteredFilter) {
                                    // If the group has no filtered cell, an NR cell that has a
                                    // PLMN is kept. Every other NoCellFilter cell is demoted,
                                    // including an NR cell without a PLMN.
                                    NrCellInfo provisional = cell2 instanceof NrCellInfo ? (NrCellInfo)cell2 : null;
                                    if((provisional != null ? provisional.plmn : null) == null) {
                                        cell2 = (CellInfo)cell2.accept(CellInfoTransforms.DEMOTE);
                                    }
                                } else {
                                    // If the group has a filtered cell, every NoCellFilter cell is
                                    // demoted, whatever its type.
                                    cell2 = (CellInfo)cell2.accept(CellInfoTransforms.DEMOTE);
                                }
                            }
                            updatedCells.add(cell2);
                        }
                        groupCells2 = updatedCells;
                    }
                    CollectionsKt.addAll(combinedCells, groupCells2);
                }
                return combinedCells;
            default:
                // Without a filtered cell, the first matching candidate is transformed and moved to the front.
                Intrinsics.checkNotNullParameter(list, "list");
                Object firstFiltered = null;
                Iterator itListF = list.iterator();
                while(itListF.hasNext()) {
                    Object candidateObj = itListF.next();
                    if(((CellInfo)candidateObj).getFilter() instanceof FilteredCellFilter) {
                        firstFiltered = candidateObj;
                        break;
                    }
                }
                // A list that already contains a filtered cell is returned as it is.
                if(((CellInfo)firstFiltered) != null) {
                } else {
                    Object anyProvisional = null;
                    Iterator itListP = list.iterator();
                    while(itListP.hasNext()) {
                        Object candidateP = itListP.next();
                        // The first cell for which CellInfoTransforms(4) yields true is chosen; if
                        // no cell qualifies, the list is returned unchanged.
                        if(((Boolean)((CellInfo)candidateP).accept(new CellInfoTransforms(4))).booleanValue()) {
                            anyProvisional = candidateP;
                            break;
                        }
                    }
                    CellInfo provisionalCell = (CellInfo)anyProvisional;
                    if(provisionalCell != null) {
                        // Works on a copy: the chosen cell is removed and its
                        // CellInfoTransforms(5) result is inserted at index 0. For example, [X, Y,
                        // Z] with Y chosen becomes [Y', X, Z].
                        List updated = CollectionsKt.toMutableList(list);
                        updated.remove(provisionalCell);
                        updated.add(0, provisionalCell.accept(new CellInfoTransforms(5)));
                        list = updated;
                    }
                }
                return list;
        }
    }
}
