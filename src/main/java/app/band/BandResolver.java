/*
 * Maps a channel number and an optional operator code to a band number and name. It scans a fixed
 * table of ranges and takes the first range that holds the channel. The one shared entry, marked
 * -1, is then settled by the operator code: it is either rebuilt with 1800 or replaced by a new
 * 1900 entry. The result goes out as a BandInfo carrying the channel, the number and the name,
 * with both left null when no range matches.
 */
package app.band;

import app.bandinfo.BandInfo;
import app.band.BandEntry;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public abstract class BandResolver {

    public static final BandEntry[] bands = {
            new BandEntry(new IntRange(0, 124), "900", 900),
            new BandEntry(new IntRange(128, 251), "850", 850),
            new BandEntry(new IntRange(259, 293), "450", 450),
            new BandEntry(new IntRange(306, 340), "480", 480),
            new BandEntry(new IntRange(512, 810), "1800/1900", -1),
            new BandEntry(new IntRange(811, 885), "1800", 1800),
            new BandEntry(new IntRange(955, 1023), "900", 900)
    };

    /**
     * hostCodes keep the shared entry unchanged (number -1, name "1800/1900"). altCodes force
     * 1800. Both lists are consulted only for codes starting with "3" or "7", and matching is on
     * the whole string, so a longer code such as "34801" is in neither list.
     */
    public static final String[] hostCodes = {"348", "346", "370", "338", "356", "358", "376", "724", "748", "734"};
    public static final String[] altCodes = {"352", "372", "360", "712"};


    public static BandInfo lookupBand(String mccMnc, int uarfcn) {
        BandEntry entry = null;
        int length = bands.length;
        for (int i = 0; i < length; i++) {
            BandEntry bandRange = bands[i];
            if (bandRange.range.contains(uarfcn)) {
                entry = bandRange;
                break;
            }
        }

        if (entry != null) {
            Integer number = entry.number;
            // -1 marks the shared 1800/1900 range; the country code decides which one applies
            if (number != null && number == -1 && mccMnc != null) {
                // Worked cases: "262" starts with neither digit and gets 1800. "348" is a host
                // code and keeps -1. "352" is an alt code and gets 1800. "310" is in neither list
                // and gets a fresh 1900 entry over 512–810.
                if (!StringsKt.startsWith(mccMnc, "3", false) && !StringsKt.startsWith(mccMnc, "7", false)) {
                    entry = BandEntry.copy(entry, null, 1800, 1);
                } else if (!ArraysKt.contains(hostCodes, mccMnc)) {
                    if (ArraysKt.contains(altCodes, mccMnc)) {
                        entry = BandEntry.copy(entry, null, 1800, 1);
                    } else {
                        IntRange rs = new IntRange(512, 810);
                        entry = new BandEntry(rs, "1900", 1900);
                    }
                }
            }
        }
        // Channels in the table's gaps, such as 125–127 or anything above 1023, leave entry null,
        // so both number and name come back null.
        return new BandInfo(uarfcn, entry != null ? entry.number : null, entry != null ? entry.name : null);
    }
}
