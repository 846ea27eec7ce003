/*
 * Handles the map screen's location buttons. Type 0 turns location on after checking permissions,
 * and any other type turns it off, both through the static setLocationEnabled on
 * MainMapConfigureFragment.
 */
package app.screens;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.t0stbrot.soft.towercollector.views.MainMapConfigureFragment;

import permission.PermissionUtils;

public final class MapConfigureClickListener implements View.OnClickListener {
    public final int type;
    public final MainMapConfigureFragment fragment;

    public MapConfigureClickListener(MainMapConfigureFragment mainMapConfigureFragment, int i) {
        this.type = i;
        this.fragment = mainMapConfigureFragment;
    }

    @Override
    public final void onClick(View view) {
        // With the permissions already granted, location is enabled at once. When a rationale
        // should be shown, a dialog opens whose positive button calls WeakActionCallback.proceed
        // and whose negative button calls cancel. Otherwise the permissions go straight to the
        // fragment's O with code 8, the same code proceed uses after the rationale.
        switch (this.type) {
            case 0:
                MainMapConfigureFragment mainMapConfigureFragment = this.fragment;
                FragmentActivity activity = mainMapConfigureFragment.P();
                String[] permissions = LocationPermissions.LOCATION_PERMISSIONS;
                if (PermissionUtils.hasPermissions(activity, permissions)) {
                    MainMapConfigureFragment.setLocationEnabled(true);
                    return;
                } else if (PermissionUtils.shouldShowRationale(mainMapConfigureFragment, permissions)) {
                    // The callback holds the fragment only through a WeakReference, so a dialog
                    // that outlives the fragment does nothing on click.
                    WeakActionCallback weakActionCallback = new WeakActionCallback(mainMapConfigureFragment);
                    new AlertDialog.Builder(mainMapConfigureFragment.i()).setTitle(2131886564).setMessage(2131886560).setCancelable(true).setPositiveButton(2131886180, new DialogChoiceListener(1, weakActionCallback)).setNegativeButton(2131886169, new DialogChoiceListener(0, weakActionCallback)).show();
                    return;
                } else {
                    mainMapConfigureFragment.O(8, permissions);
                    return;
                }
            default:
                MainMapConfigureFragment.setLocationEnabled(false);
                return;
        }
    }
}
