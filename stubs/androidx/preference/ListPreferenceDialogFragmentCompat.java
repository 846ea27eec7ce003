package androidx.preference;

import androidx.fragment.app.DialogFragment;

/** Stand-in for AndroidX's list preference dialog (an Android archive): the chosen entry. */
public class ListPreferenceDialogFragmentCompat extends DialogFragment {
    /** Index of the clicked entry. */
    public int u0 = -1;
    /** Which button closed the dialog; -1 is the positive one. */
    public int t0 = -2;
}
