package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for AndroidX's DialogFragment (an Android archive): its dialog and dismiss listener. */
public class DialogFragment extends Fragment {
    public DialogInterface.OnDismissListener mOnDismissListener;
    public Dialog mDialog;
}
