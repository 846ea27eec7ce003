package settings;

import app.screens.LocationPermissions;

/** The permission set that the preference screen asks for. */
public final class PermissionTypes {
    /**
     * The same array object as perms.PermissionSets.LOCATION.
     */
    public static final String[] DEFAULT = LocationPermissions.LOCATION_PERMISSIONS;

    private PermissionTypes() {
    }
}
