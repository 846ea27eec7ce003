/*
 * Handles permission dialog buttons by type. Types 0, 2 and 4, and any type outside 0 to 4, open
 * the app's settings screen through CellUtils; types 1 and 3 do nothing.
 */
package app.screens;

import android.content.DialogInterface;

import net.t0stbrot.soft.towercollector.MyApplication;

import app.cell.CellUtils;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public PermissionDialogListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                CellUtils.openAppSettings(MyApplication.instance);
                return;
            case 1:
                break;
            case 2:
                CellUtils.openAppSettings(MyApplication.instance);
                break;
            // Opens settings and then falls through into case 3, which only returns, so type 4
            // opens settings exactly once.
            case 4:
                CellUtils.openAppSettings(MyApplication.instance);
                // falls through
            case 3:
                return;
            default:
                CellUtils.openAppSettings(MyApplication.instance);
                return;
        }
    }

    private void onPositiveClick(DialogInterface dialogInterface, int i) {
    }

    private void onNegativeClick(DialogInterface dialogInterface, int i) {
    }
}
