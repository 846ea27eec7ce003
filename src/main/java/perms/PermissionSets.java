package perms;

import app.screens.LocationPermissions;

/** The permission sets that the main window asks for. */
public final class PermissionSets {
    public static final String[] PHONE = {"android.permission.READ_PHONE_STATE"};
    /**
     * The same array object as settings.PermissionTypes.DEFAULT, so a change to one shows in both.
     */
    public static final String[] LOCATION = LocationPermissions.LOCATION_PERMISSIONS;
    public static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private PermissionSets() {
    }
}
