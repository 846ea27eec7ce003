package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX core's ContextCompat (an Android archive this build can't use): the permission check. */
public final class ContextCompat {

    private ContextCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        // No null check; AndroidX's throws on a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
