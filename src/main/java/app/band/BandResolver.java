package app.band;

import G2.o_2;

import D2.d;
import app.bandinfo.BandInfo;
import m2.h;
import app.band.BandEntry;

public abstract class BandResolver {

    public static final BandEntry[] bands = {
            new BandEntry(new d(0, 124, 1), "900", 900),
            new BandEntry(new d(128, 251, 1), "850", 850),
            new BandEntry(new d(259, 293, 1), "450", 450),
            new BandEntry(new d(306, 340, 1), "480", 480),
            new BandEntry(new d(512, 810, 1), "1800/1900", -1),
            new BandEntry(new d(811, 885, 1), "1800", 1800),
            new BandEntry(new d(955, 1023, 1), "900", 900)
    };

    public static final String[] hostCodes = {"348", "346", "370", "338", "356", "358", "376", "724", "748", "734"};
    public static final String[] altCodes = {"352", "372", "360", "712"};


    public static BandInfo lookupBand(String mccMnc, int uarfcn) {
        BandEntry entry = null;
        int length = bands.length;
        // Ranges here do not overlap, so the first match is the only match. A uarfcn outside every
        // range leaves entry null.
        for (int i = 0; i < length; i++) {
            BandEntry bandRange = bands[i];
            if (bandRange.range.a(uarfcn)) {
                entry = bandRange;
                break;
            }
        }

        if (entry != null) {
            Integer number = entry.number;
            // -1 marks the shared 1800/1900 range; the country code decides which one applies
            if (number != null && number == -1 && mccMnc != null) {
                // An id starting with neither "3" nor "7" always resolves the shared range to
                // 1800.
                if (!o_2.e0(mccMnc, "3", false) && !o_2.e0(mccMnc, "7", false)) {
                    entry = BandEntry.copy(entry, null, 1800, 1);
                } else if (!h.N(hostCodes, mccMnc)) {
                    if (h.N(altCodes, mccMnc)) {
                        entry = BandEntry.copy(entry, null, 1800, 1);
                    } else {
                        // Any other "3"/"7" id not in altCodes gets a new 1900 entry over the same
                        // 512 to 810 span.
                        d rs = new d(512, 810, 1);
                        entry = new BandEntry(rs, "1900", 1900);
                    }
                }
            }
        }
        // Without a match, both number and name come back null.
        return new BandInfo(uarfcn, entry != null ? entry.number : null, entry != null ? entry.name : null);
    }
}
