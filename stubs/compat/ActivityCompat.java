package compat;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat (an Android archive): the permission request. */
public final class ActivityCompat {
    private ActivityCompat() {
    }

    /**
     * No check for null or empty names, which ActivityCompat rejects.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
