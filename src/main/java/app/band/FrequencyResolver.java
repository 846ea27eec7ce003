/*
 * Converts a channel to a frequency value and picks a band for it from a table whose ranges
 * overlap. findBand collects every entry containing the input value. When the given array is
 * non-empty, it keeps only entries whose band number appears there. It then narrows the
 * candidates: a single one wins outright. Otherwise it keeps those whose converted start lies a
 * multiple of 5000 away from the converted input, and if none do, it falls back to agreement on
 * the name. It returns a FrequencyInfo with the raw input, its converted value, and the band
 * number and name, or nulls when the candidates stay ambiguous.
 */
package app.band;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.ranges.IntRange;
import frequency.FrequencyInfo;
import app.band.BandEntry;

public abstract class FrequencyResolver {

    /**
     * Overlaps in this table are part of the data. For example, 285400–286400 appears four times
     * under different numbers, and 286400 is also the start of four more ranges, so a lookup there
     * yields eight candidates.
     */
    public static final BandEntry[] bandEntries = {
            new BandEntry(new IntRange(123400, 130400), "600", 71),
            new BandEntry(new IntRange(143400, 145600), "700", 29),
            new BandEntry(new IntRange(145800, 149200), "700", 12),
            new BandEntry(new IntRange(151600, 160600), "700", 28),
            new BandEntry(new IntRange(151600, 153600), "700", 14),
            new BandEntry(new IntRange(158200, 164200), "800", 20),
            new BandEntry(new IntRange(171800, 178800), "850", 26),
            new BandEntry(new IntRange(172000, 175000), "800", 18),
            new BandEntry(new IntRange(173800, 178800), "850", 5),
            new BandEntry(new IntRange(185000, 192000), "900", 8),
            new BandEntry(new IntRange(285400, 286400), "1500", 51),
            new BandEntry(new IntRange(285400, 286400), "1500", 76),
            new BandEntry(new IntRange(285400, 286400), "1500", 93),
            new BandEntry(new IntRange(285400, 286400), "1500", 91),
            new BandEntry(new IntRange(286400, 303400), "1500", 50),
            new BandEntry(new IntRange(286400, 303400), "1500", 75),
            new BandEntry(new IntRange(286400, 303400), "1500", 92),
            new BandEntry(new IntRange(286400, 303400), "1500", 94),
            new BandEntry(new IntRange(295000, 303600), "1500", 74),
            new BandEntry(new IntRange(361000, 376000), "1800", 3),
            new BandEntry(new IntRange(376000, 384000), "1900", 39),
            new BandEntry(new IntRange(386000, 398000), "1900", 2),
            new BandEntry(new IntRange(386000, 399000), "1900", 25),
            new BandEntry(new IntRange(399000, 404000), "AWS", 70),
            new BandEntry(new IntRange(402000, 405000), "2000", 34),
            new BandEntry(new IntRange(422000, 440000), "AWS", 66),
            new BandEntry(new IntRange(422000, 434000), "2100", 1),
            new BandEntry(new IntRange(422000, 440000), "2100", 65),
            new BandEntry(new IntRange(460000, 480000), "2300", 40),
            new BandEntry(new IntRange(470000, 472000), "2300", 30),
            new BandEntry(new IntRange(496700, 499000), "2500", 53),
            new BandEntry(new IntRange(499200, 537999), "2500", 41),
            new BandEntry(new IntRange(499200, 538000), "2500", 90),
            new BandEntry(new IntRange(514000, 524000), "2600", 38),
            new BandEntry(new IntRange(524000, 538000), "2600", 7),
            new BandEntry(new IntRange(620000, 680000), "3700", 77),
            new BandEntry(new IntRange(620000, 653333), "3500", 78),
            new BandEntry(new IntRange(636667, 646666), "3600", 48),
            new BandEntry(new IntRange(693334, 733333), "4500", 79),
            new BandEntry(new IntRange(743334, 795000), "5200", 46),
            new BandEntry(new IntRange(790334, 795000), "5900", 47)
    };

    // 5 kHz steps up to channel 600000, 15 kHz steps above
    public static int toFrequency(int channel) {
        // Worked numbers: 400000 gives 2000000, and 620000 gives 20000*15+3000000 = 3300000. Both
        // formulas give 3000000 at 600000, so the mapping is continuous at the switch.
        return channel <= 600000 ? (channel * 5) : ((channel - 600000) * 15) + 3000000;
    }

    /**
     * The values in mccCodes are compared with entry.number, that is, with band numbers. The input
     * value is tested against the table ranges directly and is also passed to toFrequency.
     */
    public static FrequencyInfo findBand(int[] mccCodes, int frequency) {
        List matchingEntries = new ArrayList();

        for (BandEntry entry : bandEntries) {
            if (entry.range.contains(frequency)) {
                matchingEntries.add(entry);
            }
        }

        List<BandEntry> filteredEntries = new ArrayList<>();
        for (BandEntry entry : (List<BandEntry>) matchingEntries) {
            // An empty array disables filtering. Entries with a null number are dropped only when
            // filtering is active.
            if (mccCodes.length != 0) {
                if (entry.number == null) {
                    continue;
                }
                int number = entry.number;
                boolean listed = false;
                for (int code : mccCodes) {
                    if (code == number) {
                        listed = true;
                        break;
                    }
                }
                if (!listed) {
                    continue;
                }
            }
            filteredEntries.add(entry);
        }

        BandEntry resolvedEntry;

        if (filteredEntries.isEmpty()) {
            resolvedEntry = null;
        } else if (filteredEntries.size() == 1) {
            resolvedEntry = filteredEntries.get(0);
        } else {
            List<BandEntry> exactMatches = new ArrayList<>();
            for (BandEntry entry : filteredEntries) {
                int channelFrequency = toFrequency(entry.range.getFirst());
                // Worked example: input 286400 matches all eight 1500 entries. Starts of 285400
                // convert to 1427000, which is 5000 from 1432000, and starts of 286400 differ by
                // 0, so all eight count as exact matches.
                if (Math.abs(channelFrequency - toFrequency(frequency)) % 5000 == 0) {
                    exactMatches.add(entry);
                }
            }

            // With no exact match, the code falls back to names. Worked example: input 286401
            // converts to 1432005 and matches the four ranges starting at 286400 (1432000). Each
            // differs by 5, so none is exact, and all share the name "1500".
            if (exactMatches.isEmpty()) {
                HashSet seenNames = new HashSet();
                List<BandEntry> uniqueEntries = new ArrayList<>();
                for (BandEntry entry : filteredEntries) {
                    if (seenNames.add(entry.name)) {
                        uniqueEntries.add(entry);
                    }
                }
                // When more than one distinct name remains, the result stays null, and the caller
                // gets the converted value with no band.
                if (uniqueEntries.size() == 1) {
                    // all candidates share one name: span the union of their ranges
                    int minStart = filteredEntries.get(0).range.getFirst();
                    int maxEnd = filteredEntries.get(0).range.getLast();
                    for (BandEntry entry : filteredEntries) {
                        if (minStart > entry.range.getFirst()) {
                            minStart = entry.range.getFirst();
                        }
                        if (maxEnd < entry.range.getLast()) {
                            maxEnd = entry.range.getLast();
                        }
                    }
                    // Only number and name reach FrequencyInfo, so the widened range is carried on
                    // resolvedEntry but never returned.
                    resolvedEntry = BandEntry.copy(uniqueEntries.get(0), new IntRange(minStart, maxEnd), null, 2);
                } else {
                    resolvedEntry = null;
                }
            } else if (exactMatches.size() == 1) {
                resolvedEntry = exactMatches.get(0);
            } else {
                // Worked example: input 422000 gives three exact matches, for bands 66, 1 and 65.
                // Their names, "AWS" and "2100", differ, so the result is null.
                HashSet seenNames = new HashSet();
                List<BandEntry> uniqueEntries = new ArrayList<>();
                for (BandEntry entry : exactMatches) {
                    if (seenNames.add(entry.name)) {
                        uniqueEntries.add(entry);
                    }
                }
                if (uniqueEntries.size() == 1) {
                    // When all exact matches share one name, the result is rebuilt from the first
                    // of them through BandEntry.copy.
                    resolvedEntry = BandEntry.copy(uniqueEntries.get(0), null, null, 3);
                } else {
                    resolvedEntry = null;
                }
            }
        }

        // The converted value is computed again here for the result, separately from the calls
        // made during matching.
        return new FrequencyInfo(
                frequency,
                toFrequency(frequency),
                resolvedEntry != null ? resolvedEntry.number : null,
                resolvedEntry != null ? resolvedEntry.name : null
        );
    }
}
