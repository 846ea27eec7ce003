/*
 * Carries out the two outcomes of a permission-rationale dialog for one screen. It holds that
 * screen only through a WeakReference, so a pending dialog does not keep the screen alive. The
 * constructor chosen sets type: 0 for the map configure fragment, 4 for the preference fragment,
 * and the caller-given number for MainActivity. proceed requests the matching permission set and
 * cancel reports the refusal; both do nothing once the screen has been collected.
 */
package app.screens;

import android.widget.Toast;

import compat.ActivityCompat;

import java.lang.ref.WeakReference;

import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.preferences.CollectorPreferenceFragment;
import net.t0stbrot.soft.towercollector.views.MainMapConfigureFragment;

import permission.PermissionCallback;

import perms.PermissionSets;

import settings.PermissionTypes;

public final class WeakActionCallback implements PermissionCallback {
    /**
     * Picks the branch in proceed and cancel, and each branch casts the referent. MainActivity
     * callbacks therefore work only with types 1 to 3; any other type makes that cast throw
     * ClassCastException.
     */
    public final int type;
    public final WeakReference reference;

    /**
     * Each branch reads the referent once and returns if it is gone. Type 0 passes the location
     * permissions with code 8 to the fragment's O. Types 1, 2 and 3 pass the PHONE, LOCATION and
     * STORAGE sets, with codes 4, 3 and 7, to ActivityCompat.requestPermissions. Any other type
     * passes PermissionTypes.DEFAULT with code 2 to the preference fragment's O.
     */
    @Override
    public final void proceed() {
        switch (this.type) {
            case 0: {
                MainMapConfigureFragment mainMapConfigureFragment = (MainMapConfigureFragment) this.reference.get();
                if (mainMapConfigureFragment == null) {
                    return;
                }
                mainMapConfigureFragment.O(8, LocationPermissions.LOCATION_PERMISSIONS);
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.reference.get();
                if (mainActivity == null) {
                    return;
                }
                ActivityCompat.requestPermissions(mainActivity, PermissionSets.PHONE, 4);
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.reference.get();
                if (mainActivity == null) {
                    return;
                }
                ActivityCompat.requestPermissions(mainActivity, PermissionSets.LOCATION, 3);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.reference.get();
                if (mainActivity == null) {
                    return;
                }
                ActivityCompat.requestPermissions(mainActivity, PermissionSets.STORAGE, 7);
                return;
            }
            default: {
                CollectorPreferenceFragment collectorPreferenceFragment = (CollectorPreferenceFragment) this.reference.get();
                if (collectorPreferenceFragment == null) {
                    return;
                }
                collectorPreferenceFragment.O(2, PermissionTypes.DEFAULT);
                return;
            }
        }
    }

    /**
     * Type 0 shows a long toast from the fragment's context, types 1 and 2 both call
     * showPermissionDenied, type 3 shows a long toast on the activity, and any other type calls
     * onPermissionRequestCancelled on the preference fragment.
     */
    @Override
    public final void cancel() {
        int i = this.type;
        WeakReference weakReference = this.reference;
        switch (i) {
            case 0: {
                MainMapConfigureFragment mainMapConfigureFragment = (MainMapConfigureFragment) weakReference.get();
                if (mainMapConfigureFragment == null) {
                    return;
                }
                Toast.makeText(mainMapConfigureFragment.i(), 2131886558, 1).show();
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) weakReference.get();
                if (mainActivity == null) {
                    return;
                }
                mainActivity.showPermissionDenied();
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) weakReference.get();
                if (mainActivity == null) {
                    return;
                }
                mainActivity.showPermissionDenied();
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) weakReference.get();
                if (mainActivity == null) {
                    return;
                }
                Toast.makeText(mainActivity, 2131886561, 1).show();
                return;
            }
            default: {
                CollectorPreferenceFragment collectorPreferenceFragment = (CollectorPreferenceFragment) weakReference.get();
                if (collectorPreferenceFragment == null) {
                    return;
                }
                collectorPreferenceFragment.onPermissionRequestCancelled();
                return;
            }
        }
    }

    public WeakActionCallback(MainMapConfigureFragment mainMapConfigureFragment) {
        this.type = 0;
        this.reference = new WeakReference(mainMapConfigureFragment);
    }

    public WeakActionCallback(CollectorPreferenceFragment collectorPreferenceFragment) {
        this.type = 4;
        this.reference = new WeakReference(collectorPreferenceFragment);
    }

    /**
     * Every branch stores the same WeakReference, so only i, stored as type, changes the
     * behaviour.
     */
    public WeakActionCallback(MainActivity mainActivity, int i) {
        this.type = i;
        switch (i) {
            case 2:
                this.reference = new WeakReference(mainActivity);
                break;
            case 3:
                this.reference = new WeakReference(mainActivity);
                break;
            default:
                this.reference = new WeakReference(mainActivity);
                break;
        }
    }
}
