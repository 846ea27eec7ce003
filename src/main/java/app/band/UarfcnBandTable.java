package app.band;

import D2.d;
import app.band.BandEntry;

public abstract class UarfcnBandTable {

    public static final String[] mccCodes = {"460", "461"};

    /**
     * Ranges overlap (9500 to 9600 appears under both 39 and 33), so the caller's lookup order
     * decides which band wins.
     */
    public static final BandEntry[] bandEntries = {
            new BandEntry(new d(9400, 9600, 1), "1900", 39),
            new BandEntry(new d(9500, 9600, 1), "1900", 33),
            new BandEntry(new d(9550, 9650, 1), "PCS", 37),
            new BandEntry(new d(9650, 9950, 1), "PCS", 36),
            new BandEntry(new d(10050, 10125, 1), "2000", 34),
            new BandEntry(new d(11500, 12000, 1), "2300", 40),
            new BandEntry(new d(12850, 13100, 1), "2600", 38)
    };
}
