package androidx.preference;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in for AndroidX's preference screen fragment (an Android archive): its list view. */
public class PreferenceFragmentCompat extends Fragment {
    public ViewGroup mList;
}
