package app.band;

import D2.d;
import app.band.BandEntry;

public abstract class EarfcnBandTable {

    /**
     * Bands 2, 5 and 25 each appear under two separate ranges. A lookup by number can match more
     * than one entry, while a lookup by value still hits at most one range, because the ranges
     * ascend without overlap.
     */
    public static final BandEntry[] bandEntries = {
            new BandEntry(new d(412, 687, 1), "1900", 2),
            new BandEntry(new d(712, 763, 1), "800", 19),
            new BandEntry(new d(862, 912, 1), "1500", 21),
            new BandEntry(new d(1007, 1087, 1), "850", 5),
            new BandEntry(new d(1162, 1513, 1), "1800", 3),
            new BandEntry(new d(1537, 2087, 1), "AWS", 4),
            new BandEntry(new d(2237, 2563, 1), "2600", 7),
            new BandEntry(new d(2937, 3088, 1), "900", 8),
            new BandEntry(new d(3112, 3388, 1), "AWS", 10),
            new BandEntry(new d(3712, 3787, 1), "1500", 11),
            new BandEntry(new d(3842, 3903, 1), "700", 12),
            new BandEntry(new d(4017, 4043, 1), "700", 13),
            new BandEntry(new d(4117, 4143, 1), "700", 14),
            new BandEntry(new d(4357, 4458, 1), "850", 5),
            new BandEntry(new d(4512, 4638, 1), "800", 20),
            new BandEntry(new d(4662, 5038, 1), "3500", 22),
            new BandEntry(new d(5112, 5413, 1), "1900", 25),
            new BandEntry(new d(5762, 5913, 1), "850", 26),
            new BandEntry(new d(6292, 6592, 1), "1900", 25),
            new BandEntry(new d(6617, 6813, 1), "1500", 32),
            new BandEntry(new d(9237, 9387, 1), "1800", 9),
            new BandEntry(new d(9662, 9938, 1), "1900", 2),
            new BandEntry(new d(10562, 10838, 1), "2100", 1)
    };
}
