/*
 * Serves as one adapter class for many callback interfaces: the final type number picks a role,
 * and target holds the object that role works on. Constructors fix the pairing, for example 5 for
 * a name/value list, 7 for an executor, 10 for a content-provider client, 11 for a ContentInfo and
 * 29 for a TextView helper. Only perform, onApplyWindowInsets and toString switch on type; the
 * other methods simply cast target, so they rely on being called for the matching role. The cell
 * visitors treat target as the last seen cell and fill missing readings of a new cell from it when
 * both share technology and cellId.
 */
package app.state;

import app.http.Headers;
import http.Route;

import compat.ContentInfoSource;
import compat.InsetsListener;
import compat.SoftInputRunnable;
import compat.WindowInsetsSupport;

import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;
import accessibility.ViewCommand;

import cancellation.CancelListener;

import app.cell.CdmaCellInfo;
import app.cell.CellInfo;
import cells.CellVisitor;
import app.cell.GsmCellInfo;
import app.cell.LteCellInfo;
import app.cell.NrCellInfo;
import cells.TdscdmaCellInfo;
import app.cell.WcdmaCellInfo;

import metrics.CdmaSignalInfo;
import metrics.GsmSignalInfo;
import metrics.LteSignalInfo;
import metrics.NrSignalInfo;
import metrics.WcdmaSignalInfo;

import httputil.NamedThreadFactory;
import layout.InsetAwareLayout;
import provider.ContentQuery;
import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;
import app.listener.DismissListener;
import widget.TextViewHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LegacyWrapper implements InsetsListener, ViewCommand, ContentQuery, ContentInfoSource, CellVisitor, ActivityResultCallback, CancelListener {

    /**
     * Set once at construction and never changed.
     */
    public final int type;
    /**
     * Its runtime class must match what the called method casts it to.
     */
    public Object target;

    public LegacyWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * target stays null; close, query, hideKeyboard and requestFocusAndShowKeyboard treat a null
     * target as nothing to do.
     */
    public LegacyWrapper(int type, boolean execute) {
        this.type = type;
    }

    public LegacyWrapper(int type) {
        this.type = type;
        // Type 5 gets an ArrayList that addNameValue, removeNameValue and build treat as
        // alternating name and value. Type 8 gets the LinkedHashSet used by removeRoute. Type 15
        // gets a node provider chosen by SDK level (NodeProviderApi26 from API 26). Any other type
        // gets a HashMap.
        switch (type) {
            case 5 -> target = new ArrayList(20);
            case 8 -> target = new LinkedHashSet();
            case 15 -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new NodeProviderApi26(this);
                } else {
                    target = new NodeProviderBase(this);
                }
            }
            default -> target = new HashMap();
        }
    }
    public LegacyWrapper(WorkDatabase_Impl database) {
        this(0, database);
        new EntityInserter(database, 3);
    }

    /**
     * Java requires this(...) to come first, so the null check runs only after target has been
     * assigned; a null database still throws.
     */
    public LegacyWrapper(WorkDatabase workDatabase) {
        this(13, workDatabase);
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
    }

    public LegacyWrapper(TextView textView) {
        this(29, new TextViewHelper(textView));
    }

    /**
     * Zero core threads, no upper limit, a 60 s idle timeout and a SynchronousQueue: tasks never
     * wait in a queue, because each one gets an idle thread or a new one.
     */
    public LegacyWrapper(NamedThreadFactory workerFactory) {
        this(7, new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), workerFactory));
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why close and query check for null.
     */
    public LegacyWrapper(Context context, Uri uri) {
        this(10, context.getContentResolver().acquireUnstableContentProviderClient(uri));
    }

    public LegacyWrapper(ContentInfo info) {
        // A null ContentInfo fails here at once, rather than later in getClip or getFlags.
        this(11, Objects.requireNonNull(info));
    }

    public static LegacyWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // Builds a non-hierarchical collection with the given size and selection mode.
        return new LegacyWrapper(14, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * target holds the previously seen cell. A different technology or cellId returns the new cell
     * unchanged. Otherwise a null rssi, rscp or ecNo falls back to the
     * previous reading.
     */
    @Override
    public Object visitWcdma(WcdmaCellInfo cell) {
        Intrinsics.checkNotNullParameter(cell, "cell");
        final CellInfo current = (CellInfo) target;
        if (!(current instanceof WcdmaCellInfo)) return cell;
        final WcdmaCellInfo previous = (WcdmaCellInfo) current;
        if (!Intrinsics.areEqual(previous.cellId, cell.cellId)) return cell;

        // Example: previous rssi -80, new rssi null, new rscp -95 gives rssi -80 and rscp -95.
        final Integer rssi = cell.signal.rssi != null ? cell.signal.rssi : previous.signal.rssi;
        final Integer num = cell.signal.rscp;
        final Integer num2 = cell.signal.ecNo;
        return WcdmaCellInfo.copy(cell, null, null, null, new WcdmaSignalInfo(rssi, num == null ? previous.signal.rscp : num, num2 == null ? previous.signal.ecNo : num2), null, 479);

    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * The default role treats target as a SwipeDismissBehavior; type 6 pages a ViewPager2.
     */
    @Override
    public boolean perform(View view) {
        switch (type) {
            default -> {
                final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                // Views the behavior refuses to dismiss are left untouched and report false.
                if (!swipeDismissBehavior.canSwipeDismissView(view)) {
                    return false;
                }
                int direction;
                if (view.getLayoutDirection() == TextView.LAYOUT_DIRECTION_RTL) {
                    direction = TextView.LAYOUT_DIRECTION_RTL;
                } else direction = TextView.LAYOUT_DIRECTION_INHERIT;

                final int swipeDirection = swipeDismissBehavior.f;
                // Slides the view one full width off-screen. With width 300, f = 0 and an RTL view
                // it moves by -300; with f = 1 and a non-RTL view it also moves left; otherwise it
                // moves +300.
                ViewCompat.offsetLeftAndRight(
                        view,
                        swipeDirection == 0 && direction == TextView.LAYOUT_DIRECTION_RTL
                                || swipeDirection == 1 && direction == TextView.LAYOUT_DIRECTION_INHERIT
                                ? -view.getWidth() : view.getWidth());
                // The view is hidden before the listener runs, so the listener sees it already
                // dismissed.
                view.setAlpha(0.0f);

                DismissListener onDismissListener = swipeDismissBehavior.c;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(view);
                }

                return true;
            }
            case 6 -> {
                // The next index is read from the view passed in, while the page change goes to
                // the provider's pager.
                final int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
                final ViewPager2.PageAwareAccessibilityProvider pageHelper = (ViewPager2.PageAwareAccessibilityProvider) target;
                final ViewPager2 viewPager2 = (ViewPager2) pageHelper.viewPager;
                // When user input is disabled the page does not change, but true is still
                // returned.
                if (viewPager2.mUserInputEnabled) {
                    viewPager2.c(currentItem);
                }
                return true;
            }
        }
    }

    @Override
    public void close() {
        // Null when no provider matched; releasing is skipped then.
        final ContentProviderClient contentProviderClient = (ContentProviderClient) target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public void onActivityResult(Object o) {
        final ActivityResult result = (ActivityResult) o;
        // pollFirst takes the oldest launch record, so results are matched to fragments in the
        // order the launches were recorded.
        final FragmentManager.LaunchedFragmentInfo launchedInfo = (FragmentManager.LaunchedFragmentInfo) ((FragmentManager) target).mLaunchedFragments.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        final FragmentStore fragmentStore = ((FragmentManager) target).mFragmentStore;
        final String who = launchedInfo.mWho;
        // A deep search, so results also reach fragments nested in child managers.
        final Fragment fragment = fragmentStore.findFragmentByWhoDeep(who);
        // A result whose fragment has since gone is logged and dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }

        final int resultCode = result.mResultCode;
        fragment.onActivityResult(launchedInfo.mRequestCode, resultCode, result.mData);
    }

    /**
     * Same merge rule as visitWcdma over five readings; each null reading falls back to the
     * previous cell's value.
     */
    @Override
    public Object visitCdma(CdmaCellInfo cell) {
        Intrinsics.checkNotNullParameter(cell, "cell");
        final CellInfo current = (CellInfo) target;
        if (!(current instanceof CdmaCellInfo)) return cell;

        final CdmaCellInfo previous = (CdmaCellInfo) current;
        if (!Intrinsics.areEqual(previous.cellId, cell.cellId)) return cell;

        final CdmaSignalInfo oldSignal = previous.signal;
        final CdmaSignalInfo newSignal = cell.signal;
        final Integer cdmaDbm = newSignal.cdmaDbm;
        final Double cdmaEcio = newSignal.cdmaEcio;
        final Integer evdoDbm = newSignal.evdoDbm;
        final Double evdoEcio = newSignal.evdoEcio;
        final Integer evdoSnr = newSignal.evdoSnr;
        return CdmaCellInfo.copy(cell, null, null, null, new CdmaSignalInfo(
                cdmaDbm == null ? oldSignal.cdmaDbm : cdmaDbm,
                cdmaEcio == null ? oldSignal.cdmaEcio : cdmaEcio,
                evdoDbm == null ? oldSignal.evdoDbm : evdoDbm,
                evdoEcio == null ? oldSignal.evdoEcio : evdoEcio,
                evdoSnr == null ? oldSignal.evdoSnr : evdoSnr
        ), null, 959);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs must carry exactly the one value
     * bound to it. A missing client or a RemoteException yields null; a returned cursor is the
     * caller's to close.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        final ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) return null;

        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException remoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", remoteException);
            return null;
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) target;
    }

    /**
     * Merges six readings from the previous NR cell when cellId matches; csiCqiReport is always
     * taken from the new reading, even when it is null.
     */
    @Override
    public Object visitNr(NrCellInfo nrCell) {
        Intrinsics.checkNotNullParameter(nrCell, "cell");
        final CellInfo current = (CellInfo) this.target;
        if (!(current instanceof NrCellInfo)) return nrCell;
        final NrCellInfo nrCellInfo = (NrCellInfo) current;

        if (!Intrinsics.areEqual(((NrCellInfo) current).cellId, nrCell.cellId)) return nrCell;

        final NrSignalInfo newSignal = nrCell.signal;
        final NrSignalInfo oldSignal = nrCellInfo.signal;
        final Integer csiRsrp = newSignal.csiRsrp;
        final Integer csiRsrq = newSignal.csiRsrq;
        final Integer csiSinr = newSignal.csiSinr;
        final Integer ssRsrp = newSignal.ssRsrp;
        final Integer ssRsrq = newSignal.ssRsrq;
        final Integer ssSinr = newSignal.ssSinr;
        return NrCellInfo.copy(nrCell, null, null, null, null, null, new NrSignalInfo(
                csiRsrp == null ? oldSignal.csiRsrp : csiRsrp,
                csiRsrq == null ? oldSignal.csiRsrq : csiRsrq,
                csiSinr == null ? oldSignal.csiSinr : csiSinr,
                ssRsrp == null ? oldSignal.ssRsrp : ssRsrp,
                ssRsrq == null ? oldSignal.ssRsrq : ssRsrq,
                ssSinr == null ? oldSignal.ssSinr : ssSinr,
                newSignal.csiCqiReport
        ), null, 479);
    }

    /**
     * The rule for filling missing values is left to the signal's own merge with the previous
     * reading.
     */
    @Override
    public Object visitTdscdma(TdscdmaCellInfo cell) {
        Intrinsics.checkNotNullParameter(cell, "cell");
        final CellInfo current = (CellInfo) target;
        if (!(current instanceof TdscdmaCellInfo)) return cell;
        final TdscdmaCellInfo previous = (TdscdmaCellInfo) current;

        if (!Intrinsics.areEqual(previous.cellId, cell.cellId)) return cell;

        return TdscdmaCellInfo.copy(cell, null, null, null, null,
                cell.signal.merge(previous.signal),
                null, 1919);

    }

    /**
     * target must be the SpecialEffectsController.Operation that this listener is attached to.
     */
    @Override
    public void onCancel() {
        ((SpecialEffectsController.Operation) target).cancel();
    }

    /**
     * Same merge rule over three readings: rssi, bitErrorRate and timingAdvance.
     */
    @Override
    public Object visitGsm(GsmCellInfo cell) {
        Intrinsics.checkNotNullParameter(cell, "cell");

        final CellInfo current = (CellInfo) target;
        if (!(current instanceof GsmCellInfo)) return cell;

        final GsmCellInfo cell1 = (GsmCellInfo) current;
        if (!Intrinsics.areEqual(cell1.cellId, cell.cellId)) return cell;

        final GsmSignalInfo newSignal = cell.signal;
        final Integer rssi = newSignal.rssi;
        final Integer bitErrorRate = newSignal.bitErrorRate;
        final Integer timingAdvance = newSignal.timingAdvance;
        final GsmSignalInfo oldSignal = cell1.signal;
        return GsmCellInfo.copy(cell, null, null,

                new GsmSignalInfo(rssi == null ? oldSignal.rssi : rssi, bitErrorRate == null ? oldSignal.bitErrorRate : bitErrorRate, timingAdvance == null
                        ? oldSignal.timingAdvance : timingAdvance), null, 479);
    }

    /**
     * Appends the name at an even index and the trimmed value right after it. Example: ("Accept",
     * "  text/html ") adds "Accept", "text/html". Repeated names are kept, not replaced.
     */
    public void addNameValue(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");

        ArrayList arrayList = (ArrayList) target;
        arrayList.add(name);
        arrayList.add(StringsKt.trim((CharSequence) value).toString());
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * The array keeps the list's name, value, name, value order.
     */
    public Headers build() {
        return new Headers((String[]) ((ArrayList) target).toArray(new String[0]));
    }

    /**
     * Synchronized on this, so that removals from the route set are serialized.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) target).remove(route);
    }

    /**
     * Same merge rule over rssi, rsrp, rsrq, rssnr and cqi from the previous LTE cell with the
     * same cellId.
     */
    @Override
    public Object visitLte(LteCellInfo cell) {
        Intrinsics.checkNotNullParameter(cell, "cell");
        final CellInfo current = (CellInfo) target;
        if (!(current instanceof LteCellInfo)) return cell;
        final LteCellInfo previous = (LteCellInfo) current;

        if (!Intrinsics.areEqual(previous.cellId, cell.cellId)) return cell;

        final LteSignalInfo newSignal = cell.signal;
        final Integer rssi = newSignal.rssi;
        final Integer rsrp = newSignal.rsrp;
        final Integer rsrq = newSignal.rsrq;
        final Integer rssnr = newSignal.rssnr;
        final Integer cqi = newSignal.cqi;
        return LteCellInfo.copy(cell, null, null, null, new LteSignalInfo(
                rssi == null ? previous.signal.rssi : rssi,
                rsrp == null ? previous.signal.rsrp : rsrp,
                rsrq == null ? previous.signal.rsrq : rsrq,
                rssnr == null ? previous.signal.rssnr : rssnr,
                cqi == null ? previous.signal.cqi : cqi
        ), null, 479);


    }

    @Override
    public WindowInsetsSupport onApplyWindowInsets(View view, WindowInsetsSupport insets) {
        switch (type) {
            // Copies only the left, top and right insets to the layout and returns the insets
            // unconsumed, so children still see them.
            case 3: {
                final InsetAwareLayout insetLayout = (InsetAwareLayout) this.target;
                insetLayout.insetLeft = insets.getSystemWindowInsetLeft();
                insetLayout.insetTop = insets.getSystemWindowInsetTop();
                insetLayout.insetRight = insets.getSystemWindowInsetRight();
                insetLayout.applyInsets();
                return insets;
            }
            case 18: {
                final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                // Insets are kept only when the toolbar fits system windows; a relayout is
                // requested only when the kept value changes, and the system window insets are
                // consumed.
                final WindowInsetsSupport newInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
                    collapsingToolbarLayout.lastInsets = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                return insets.impl.consumeSystemWindowInsets();
            }
            default: {
                // The old edge-to-edge callback is unregistered before a new one is built from
                // these insets, so the behavior holds at most one; the contains check prevents a
                // double add.
                final SheetDialog dialog = (SheetDialog) this.target;
                if (dialog.edgeToEdgeCallback != null) {
                    dialog.behavior.callbacks.remove(dialog.edgeToEdgeCallback);
                }

                dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.bottomSheet, insets);
                dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
                final BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                final EdgeToEdgeCallback callback = dialog.edgeToEdgeCallback;
                final ArrayList arrayList = bottomSheetBehavior.callbacks;
                if (!arrayList.contains(callback)) {
                    arrayList.add(callback);
                }
                return insets;
            }
        }
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int id) {
        return null;
    }

    @Override
    public String toString() {
        // Only the ContentInfo role (type 11) prints its target; the other roles use Object's
        // default.
        return switch (type) {
            case 11 -> "ContentInfoCompat{" + target + "}";
            default -> super.toString();
        };
    }

    public void hideKeyboard() {
        // target is the view whose window token selects the window whose keyboard is hidden; with
        // a null view nothing happens.
        final View focusView = (View) target;
        if (focusView != null) {
            final InputMethodManager inputMethodManager = ((InputMethodManager) focusView.getContext().getSystemService("input_method"));
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public void executePendingTransactions() {
        ((androidx.fragment.app.FragmentHostCallback) target).mFragmentManager.executePendingTransactions();
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Removes every pair whose name matches case-insensitively. Both removes use the same index
     * because the value shifts into it, and index -= 2 then += 2 re-checks that slot. Example:
     * [A,1,a,2,B,3] with "a" becomes [B,3].
     */
    public void removeNameValue(String name) {
        int index = 0;
        while (true) {
            final ArrayList arrayList = (ArrayList) target;
            if (index >= arrayList.size()) return;
            if (name.equalsIgnoreCase((String) arrayList.get(index))) {
                arrayList.remove(index);
                arrayList.remove(index);
                index -= 2;
            }

            index += 2;
        }
    }

    /**
     * An editable view, or one in edit mode, takes focus itself; otherwise the view that already
     * has focus in the hierarchy is used, falling back to the root's content view.
     */
    public void requestFocusAndShowKeyboard() {
        View view = (View) target;
        if (view == null) {
            return;
        }

        View view2;
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            view2 = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            view2 = view;
        }

        if (view2 == null) {
            view2 = view.getRootView().findViewById(android.R.id.content);
        }

        // The keyboard request is posted, not run at once, and only when the chosen view's window
        // has focus.
        if (view2 != null && view2.hasWindowFocus()) {
            view2.post(new SoftInputRunnable(view2, 0));
        }
    }
}
