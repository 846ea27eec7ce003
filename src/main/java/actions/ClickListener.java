package actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** Dialog button handler chosen by kind. Kind 1 opens the folder picker for the storage folder. */
public final class ClickListener implements DialogInterface.OnClickListener {

    /** Request code of the folder picker; its result goes to CompatUtils.handleStorageResult. */
    public static final int STORAGE_FOLDER_REQUEST = 7;

    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 1 does anything; other kinds ignore the click. For kind 1, target must be an
        // Activity, or the cast throws on click.
        if (kind == 1) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // The persistable grant lets the picked tree's access be kept with
            // takePersistableUriPermission, and the prefix grant covers every document under it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            ((Activity) target).startActivityForResult(intent, STORAGE_FOLDER_REQUEST);
        }
    }
}
