package dialogs;

import android.content.DialogInterface;

/** Dialog button handler chosen by kind. Kind 0 (cancel) does nothing: the dialog closes itself. */
public final class DismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
