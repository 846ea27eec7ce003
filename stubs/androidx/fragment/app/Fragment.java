package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for AndroidX's fragment: its unique who (also under its minified name g), state flags,
 * child manager and host activity.
 */
public class Fragment {

    public String mWho = UUID.randomUUID().toString();
    /** mWho. */
    public String g = mWho;
    public boolean mAdded;
    public boolean mRetainInstance;
    public final FragmentManager mChildFragmentManager = new FragmentManager();
    /** Lifecycle state; -1 before it is created. */
    public int b = -1;
    /** Whether its menu items show. */
    public boolean D = true;
    /** The activity it is attached to, or null. */
    public FragmentActivity host;

    /** Receives a result delivered for a request this fragment started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether it is added to an attached manager. */
    public final boolean t() {
        return host != null && mAdded;
    }

    /** Its context: the host activity, or null. */
    public final Context i() {
        return host;
    }

    /** Its host activity; throws when it has none. */
    public final FragmentActivity P() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** Asks for permissions through the host. */
    public final void O(int requestCode, String[] permissions) {
        P().requestPermissions(permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }
}
