/*
 * Holds a table of channel ranges mapped to band names and numbers, with no lookup logic of its
 * own. The ranges ascend by start and do not overlap. A band number can occur more than once: 5
 * covers 1007–1087 and 4357–4458, 25 covers 5112–5413 and 6292–6592, and 2 covers 412–687 and
 * 9662–9938. So a number alone does not identify a single range, and searching by number must
 * expect several hits.
 */
package app.band;

import kotlin.ranges.IntRange;
import app.band.BandEntry;

public abstract class EarfcnBandTable {

    public static final BandEntry[] bandEntries = {
            new BandEntry(new IntRange(412, 687), "1900", 2),
            new BandEntry(new IntRange(712, 763), "800", 19),
            new BandEntry(new IntRange(862, 912), "1500", 21),
            new BandEntry(new IntRange(1007, 1087), "850", 5),
            new BandEntry(new IntRange(1162, 1513), "1800", 3),
            new BandEntry(new IntRange(1537, 2087), "AWS", 4),
            new BandEntry(new IntRange(2237, 2563), "2600", 7),
            new BandEntry(new IntRange(2937, 3088), "900", 8),
            new BandEntry(new IntRange(3112, 3388), "AWS", 10),
            new BandEntry(new IntRange(3712, 3787), "1500", 11),
            new BandEntry(new IntRange(3842, 3903), "700", 12),
            new BandEntry(new IntRange(4017, 4043), "700", 13),
            new BandEntry(new IntRange(4117, 4143), "700", 14),
            new BandEntry(new IntRange(4357, 4458), "850", 5),
            new BandEntry(new IntRange(4512, 4638), "800", 20),
            new BandEntry(new IntRange(4662, 5038), "3500", 22),
            new BandEntry(new IntRange(5112, 5413), "1900", 25),
            new BandEntry(new IntRange(5762, 5913), "850", 26),
            new BandEntry(new IntRange(6292, 6592), "1900", 25),
            new BandEntry(new IntRange(6617, 6813), "1500", 32),
            new BandEntry(new IntRange(9237, 9387), "1800", 9),
            new BandEntry(new IntRange(9662, 9938), "1900", 2),
            new BandEntry(new IntRange(10562, 10838), "2100", 1)
    };
}
