package app.device;

import D2.d;

/** The device checks of the cell list rewriters. */
public final class DeviceQuirks {

    /** The API levels the rewriters' device checks span: 28 (cell bandwidths) to 31 (the Samsung rewrite). */
    public static final d RANGE = new d(28, 31, 1);

    private DeviceQuirks() {
    }
}
