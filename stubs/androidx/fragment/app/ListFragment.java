package androidx.fragment.app;

import android.view.ViewGroup;

/** Stand-in for AndroidX's ListFragment (an Android archive): its list view. */
public class ListFragment extends Fragment {
    public ViewGroup mList;
}
