package androidx.fragment.app;

import android.content.Context;

import java.util.UUID;

/** Stand-in for AndroidX's Fragment (an Android archive): a screen part hosted by an activity. */
public class Fragment {
    /** Unique id. */
    public String g = UUID.randomUUID().toString();
    /** Lifecycle state; -1 before it is created. */
    public int b = -1;
    /** Whether its menu items show. */
    public boolean D = true;
    /** The activity it is attached to, or null. */
    public FragmentActivity host;

    /** Whether it is attached. */
    public final boolean t() {
        return host != null;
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
