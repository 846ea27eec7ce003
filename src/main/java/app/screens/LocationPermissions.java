/*
 * Holds the fine and coarse location permission names shared by the map screen's permission checks
 * and requests.
 */
package app.screens;

public abstract class LocationPermissions {
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
}
