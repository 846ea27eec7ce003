package androidx.preference;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/** Stand-in for AndroidX's text preference dialog (an Android archive): its field and keyboard. */
public class EditTextPreferenceDialogFragmentCompat extends DialogFragment {
    public EditText mEditText;

    /** Shows the soft keyboard for the text field. */
    public void scheduleShowSoftInputInner() {
        InputMethodManager manager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(mEditText, 0);
    }
}
