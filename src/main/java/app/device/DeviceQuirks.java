package app.device;

import kotlin.ranges.IntRange;

/** The device checks of the cell list rewriters. */
public final class DeviceQuirks {

    /** The API levels the rewriters' device checks span: 28 (cell bandwidths) to 31 (the Samsung rewrite). */
    public static final IntRange RANGE = new IntRange(28, 31);

    private DeviceQuirks() {
    }
}
