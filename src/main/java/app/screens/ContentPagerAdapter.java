/*
 * Adapts a fragment-based page list for a ViewPager with two or three pages. It keeps each page's
 * saved fragment state and live fragment in two lists indexed by page position. destroyItem
 * records a page's state and queues its removal in a BackStackRecord that is created only when
 * needed; finishUpdate runs that record and clears it, so removals made during one update are
 * committed together. restoreState rebuilds both lists from a Bundle holding a "states" array and
 * "f<index>" entries. updateLocationPermission recomputes the location flag at construction and on
 * later calls.
 */
package app.screens;

import adapter.PagerAdapter;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import net.t0stbrot.soft.towercollector.MyApplication;
import net.t0stbrot.soft.towercollector.R;

import preferencebase.PreferenceSource;

import preferences.PreferenceReader;

import storage.StorageHolder;

import helpers.StringFormat;

import app.cell.CellUtils;

import app.state.LegacyWrapper;

public final class ContentPagerAdapter extends PagerAdapter {
    /**
     * Pending record shared by destroyItem and finishUpdate; null when nothing is queued.
     */
    public BackStackRecord currentTransaction;
    /**
     * Set only while finishUpdate executes the record, so a nested finishUpdate skips execution
     * instead of running the same record twice.
     */
    public boolean inTransaction;
    public final FragmentManager fragmentManager;
    public final int behavior;
    /**
     * Slot i holds the Fragment.SavedState for page i, or null; destroyItem pads it with nulls as
     * needed.
     */
    public final ArrayList savedStates;
    /**
     * Slot i holds the live fragment for page i, or null once that page is destroyed.
     */
    public final ArrayList fragments;
    public Fragment currentPrimary;
    /**
     * Last result of updateLocationPermission.
     */
    public boolean hasLocationPermission;
    public final Application context;

    public ContentPagerAdapter(FragmentManager fragmentManager, Application application) {
        this.currentTransaction = null;
        this.savedStates = new ArrayList();
        this.fragments = new ArrayList();
        this.currentPrimary = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
        this.hasLocationPermission = false;
        this.context = application;
        // Computed at construction so hasLocationPermission holds a real value before any caller
        // refreshes it.
        updateLocationPermission();
    }

    /**
     * Saves the page's state into savedStates[i], clears fragments[i] and passes the fragment to
     * the pending record's h, so the removal takes effect only when finishUpdate runs.
     */
    @Override
    public final void destroyItem(int i, Fragment fragment) {
        Fragment.SavedState savedState;
        BackStackRecord fragmentTransaction = this.currentTransaction;
        FragmentManager fragmentManager = this.fragmentManager;
        // The record is created only when none is pending, so pages destroyed in the same update
        // share one record.
        if (fragmentTransaction == null) {
            this.currentTransaction = new BackStackRecord(fragmentManager);
        }
        ArrayList arrayList;
        // Pads with nulls until index i exists; for example, with an empty list and i = 2, three
        // nulls are added so the set(i, ...) below cannot throw.
        while (true) {
            arrayList = this.savedStates;
            if (arrayList.size() > i) {
                break;
            } else {
                arrayList.add(null);
            }
        }
        // State is kept only when fragment.isAdded() holds and its holder's mFragment.mState is
        // above -1; otherwise the slot is set to null.
        if (fragment.isAdded()) {
            String who = fragment.mWho;
            // The fragment must be the one registered under its mWho in the manager's active
            // store; a missing or different entry is reported as an error.
            FragmentStateManager fragmentStateHolder = (FragmentStateManager) ((HashMap) fragmentManager.mFragmentStore.activeFragments).get(who);
            if (fragmentStateHolder == null || !fragmentStateHolder.mFragment.equals(fragment)) {
                fragmentManager.b0(new IllegalStateException(StringFormat.format("Fragment ", fragment, " is not currently in the FragmentManager")));
                throw null;
            }
            // A holder state of -1 or lower yields no saved state, and a null Bundle from
            // saveBasicState also maps to null.
            if (fragmentStateHolder.mFragment.mState <= -1) {
                savedState = null;
            } else {
                Bundle basicState = fragmentStateHolder.saveBasicState();
                savedState = basicState != null ? new Fragment.SavedState(basicState) : null;
            }
        } else {
            savedState = null;
        }
        arrayList.set(i, savedState);
        // fragments is not padded here, so it must already hold an entry at i.
        this.fragments.set(i, null);
        this.currentTransaction.h(fragment);
        // Clearing this keeps currentPrimary from pointing at a removed fragment.
        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    /**
     * Runs the record queued by destroyItem through execSingleAction with true. currentTransaction
     * is cleared afterwards in every case, even when execution was skipped because another call
     * was already running it.
     */
    @Override
    public final void finishUpdate() {
        BackStackRecord fragmentTransaction = this.currentTransaction;
        if (fragmentTransaction != null) {
            if (!this.inTransaction) {
                try {
                    this.inTransaction = true;
                    // A record already flagged by g is rejected with IllegalStateException rather
                    // than executed.
                    if (fragmentTransaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.h = false;
                    fragmentTransaction.mManager.execSingleAction(fragmentTransaction, true);
                } finally {
                    // Reset in finally so an exception during execution does not leave the adapter
                    // skipping every later commit.
                    this.inTransaction = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    /**
     * Returns 2 plus 1 when the cached flag is true, so 3 pages when it is enabled and 2
     * otherwise, matching the three titles in getPageTitle.
     */
    @Override
    public final int getCount() {
        StorageHolder storage = MyApplication.storage;
        Integer key = 2131886771;
        // The flag is cached in a HashMap under the same resource id that is passed to read, so
        // the preference is read only while no entry is cached.
        LegacyWrapper cache = (LegacyWrapper) storage.cache;
        Boolean enabled = (Boolean) ((HashMap) cache.target).get(key);
        if (enabled == null) {
            enabled = (Boolean) ((PreferenceReader) storage.preferences).read(2131886771, 2131034128, true);
            ((HashMap) cache.target).put(key, enabled);
        }
        return (enabled.booleanValue() ? 1 : 0) + 2;
    }

    /**
     * Positions 0 to 2 map to fixed string resources; any other position throws
     * UnsupportedOperationException with the position in the message.
     */
    @Override
    public final String getPageTitle(int i) {
        Context context = this.context;
        if (i == 0) {
            return context.getString(2131886402);
        }
        if (i == 1) {
            return context.getString(2131886404);
        }
        if (i == 2) {
            return context.getString(2131886403);
        }
        throw new UnsupportedOperationException(StringFormat.formatIndex("Cannot find view title at position ", i));
    }

    /**
     * Expects a Bundle with a "states" Parcelable array, copied into savedStates in order, and
     * keys made of "f" plus an index whose string value is a fragment's unique id. A null
     * parcelable leaves both lists untouched; otherwise both lists are cleared first.
     */
    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        Fragment findFragment;
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            // The class loader must be set before the array is read so the saved
            // Fragment.SavedState entries can be unparceled.
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            ArrayList arrayList = this.savedStates;
            arrayList.clear();
            ArrayList arrayList2 = this.fragments;
            arrayList2.clear();
            if (parcelableArray != null) {
                for (int i = 0; i < parcelableArray.length; i++) {
                    arrayList.add((Fragment.SavedState) parcelableArray[i]);
                }
            }
            for (String str : bundle.keySet()) {
                // Any key beginning with "f" is parsed as an index, so "f1" gives 1; a key such as
                // "foo" makes parseInt throw NumberFormatException.
                if (str.startsWith("f")) {
                    int parseInt = Integer.parseInt(str.substring(1));
                    FragmentManager fragmentManager = this.fragmentManager;
                    String string2 = bundle.getString(str);
                    if (string2 == null) {
                        findFragment = null;
                    } else {
                        // An id that no longer matches an active fragment is reported as an error;
                        // a key whose string is null instead logs a warning and is skipped.
                        findFragment = fragmentManager.mFragmentStore.findActiveFragment(string2);
                        if (findFragment == null) {
                            fragmentManager.b0(new IllegalStateException("Fragment no longer exists for key " + str + ": unique id " + string2));
                            throw null;
                        }
                    }
                    if (findFragment != null) {
                        // Pads with nulls so set(parseInt, ...) works; restoring "f2" into an
                        // empty list first adds three nulls.
                        while (arrayList2.size() <= parseInt) {
                            arrayList2.add(null);
                        }
                        // The restored fragment's D flag is cleared before the fragment is stored.
                        if (findFragment.D) {
                            findFragment.D = false;
                        }
                        arrayList2.set(parseInt, findFragment);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(str));
                    }
                }
            }
        }
    }

    /**
     * A ViewPager whose getId() is -1 is rejected with IllegalStateException; any other id passes.
     */
    @Override
    public final void startUpdate(ViewPager viewPager) {
        if (viewPager.getId() != -1) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    /**
     * The result is true only when the stored preference (read with a bool resource as its
     * default) is true and CellUtils.hasPermissions accepts the fine and coarse location
     * permissions. Because of &&, the permission check is skipped when the preference is false.
     * The result is stored in hasLocationPermission and returned.
     */
    public final boolean updateLocationPermission() {
        PreferenceSource preferences = (PreferenceReader) MyApplication.storage.preferences;
        this.hasLocationPermission = (Boolean) preferences.read(R.string.pref_location_key, R.bool.pref_location_default, true) && CellUtils.hasPermissions(MyApplication.instance,
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        return this.hasLocationPermission;
    }
}
