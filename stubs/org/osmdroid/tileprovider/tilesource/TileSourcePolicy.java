package org.osmdroid.tileprovider.tilesource;

/** Stand-in for osmdroid's tile source usage policy: its flags; flag 2 forbids preventive downloads (precaching). */
public final class TileSourcePolicy {
    public final int mUsagePolicy;

    TileSourcePolicy(int usagePolicy) {
        this.mUsagePolicy = usagePolicy;
    }
}
