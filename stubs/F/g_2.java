package F;

import android.content.Context;
import android.os.Process;

/** Stand-in for the minified AndroidX core's context helpers (an Android archive this build can't use). */
public final class g_2 {

    private g_2() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
