/*
 * Routes an AlertDialog button click by type. Type 0 calls cancel and type 1 calls proceed on a
 * WeakActionCallback; any other type treats the target as a ListPreferenceDialogFragmentCompat,
 * records the clicked index and dismisses the dialog.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.preference.ListPreferenceDialogFragmentCompat;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Must be a WeakActionCallback for types 0 and 1 and a ListPreferenceDialogFragmentCompat
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogChoiceListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ((WeakActionCallback) this.target).cancel();
                return;
            case 1:
                ((WeakActionCallback) this.target).proceed();
                return;
            default:
                ListPreferenceDialogFragmentCompat listPreferenceDialogFragmentCompat = (ListPreferenceDialogFragmentCompat) this.target;
                // The clicked item index goes into u0, and t0 is set to -1 before the dialog
                // closes.
                listPreferenceDialogFragmentCompat.u0 = i;
                listPreferenceDialogFragmentCompat.t0 = -1;
                dialogInterface.dismiss();
                return;
        }
    }
}
