package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

/** Stand-in for the permissions helper library's checks. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
