/*
 * Holds two fixed tables: the operator code strings "460" and "461", and channel ranges for bands
 * 33–40. Some ranges overlap, for example 9550–9600 lies in 39, 33 and 37, so any lookup over this
 * table needs a tie rule.
 */
package app.band;

import kotlin.ranges.IntRange;
import app.band.BandEntry;

public abstract class UarfcnBandTable {

    public static final String[] mccCodes = {"460", "461"};

    public static final BandEntry[] bandEntries = {
            new BandEntry(new IntRange(9400, 9600), "1900", 39),
            new BandEntry(new IntRange(9500, 9600), "1900", 33),
            new BandEntry(new IntRange(9550, 9650), "PCS", 37),
            new BandEntry(new IntRange(9650, 9950), "PCS", 36),
            new BandEntry(new IntRange(10050, 10125), "2000", 34),
            new BandEntry(new IntRange(11500, 12000), "2300", 40),
            new BandEntry(new IntRange(12850, 13100), "2600", 38)
    };
}
