package androidx.fragment.app;

import android.content.Intent;

import java.util.UUID;

/** Stand-in for AndroidX's fragment: its unique who, state flags and child manager. */
public class Fragment {

    public String mWho = UUID.randomUUID().toString();
    public boolean mAdded;
    public boolean mRetainInstance;
    public final FragmentManager mChildFragmentManager = new FragmentManager();

    /** Receives a result delivered for a request this fragment started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
