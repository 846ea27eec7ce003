package app.band;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import D2.b_2;
import D2.d;
import app.band.ChannelInfo;
import m2.j_2;
import m2.u_2;
import app.band.BandEntry;

public abstract class ChannelTable {

    /**
     * Ranges ascend and never overlap, so the first hit is the only hit. Gaps such as 10360 to
     * 35999 and 60255 to 65535 resolve to no band.
     */
    public static final BandEntry[] channels = {
            new BandEntry(new d(0, 599, 1), "2100", 1),
            new BandEntry(new d(600, 1199, 1), "1900", 2),
            new BandEntry(new d(1200, 1949, 1), "1800", 3),
            new BandEntry(new d(1950, 2399, 1), "AWS", 4),
            new BandEntry(new d(2400, 2649, 1), "850", 5),
            new BandEntry(new d(2650, 2749, 1), "900", 6),
            new BandEntry(new d(2750, 3449, 1), "2600", 7),
            new BandEntry(new d(3450, 3799, 1), "900", 8),
            new BandEntry(new d(3800, 4149, 1), "1800", 9),
            new BandEntry(new d(4150, 4749, 1), "AWS", 10),
            new BandEntry(new d(4750, 5009, 1), "1500", 11),
            new BandEntry(new d(5010, 5179, 1), "700", 12),
            new BandEntry(new d(5180, 5279, 1), "700", 13),
            new BandEntry(new d(5280, 5729, 1), "700", 14),
            new BandEntry(new d(5730, 5849, 1), "700", 17),
            new BandEntry(new d(5850, 5999, 1), "800", 18),
            new BandEntry(new d(6000, 6149, 1), "800", 19),
            new BandEntry(new d(6150, 6449, 1), "800", 20),
            new BandEntry(new d(6450, 6599, 1), "1500", 21),
            new BandEntry(new d(6600, 7499, 1), "3500", 22),
            new BandEntry(new d(7500, 7699, 1), "2000", 23),
            new BandEntry(new d(7700, 8039, 1), "1600", 24),
            new BandEntry(new d(8040, 8689, 1), "1900", 25),
            new BandEntry(new d(8690, 9039, 1), "850", 26),
            new BandEntry(new d(9040, 9209, 1), "800", 27),
            new BandEntry(new d(9210, 9659, 1), "700", 28),
            new BandEntry(new d(9660, 9769, 1), "700", 29),
            new BandEntry(new d(9770, 9869, 1), "2300", 30),
            new BandEntry(new d(9870, 9919, 1), "450", 31),
            new BandEntry(new d(9920, 10359, 1), "1500", 32),
            new BandEntry(new d(36000, 36199, 1), "1900", 33),
            new BandEntry(new d(36200, 36349, 1), "2000", 34),
            new BandEntry(new d(36350, 36949, 1), "PCS", 35),
            new BandEntry(new d(36950, 37549, 1), "PCS", 36),
            new BandEntry(new d(37550, 37749, 1), "PCS", 37),
            new BandEntry(new d(37750, 38249, 1), "2600", 38),
            new BandEntry(new d(38250, 38649, 1), "1900", 39),
            new BandEntry(new d(38650, 39649, 1), "2300", 40),
            new BandEntry(new d(39650, 41589, 1), "2500", 41),
            new BandEntry(new d(41590, 43589, 1), "3500", 42),
            new BandEntry(new d(43590, 45589, 1), "3700", 43),
            new BandEntry(new d(45590, 46589, 1), "700", 44),
            new BandEntry(new d(46590, 46789, 1), "1500", 45),
            new BandEntry(new d(46790, 54539, 1), "5200", 46),
            new BandEntry(new d(54540, 55239, 1), "5900", 47),
            new BandEntry(new d(55240, 56739, 1), "3600", 48),
            new BandEntry(new d(56740, 58239, 1), "3600", 49),
            new BandEntry(new d(58240, 59089, 1), "1500", 50),
            new BandEntry(new d(59090, 59139, 1), "1500", 51),
            new BandEntry(new d(59140, 60139, 1), "3300", 52),
            new BandEntry(new d(60140, 60254, 1), "2500", 53),
            new BandEntry(new d(65536, 66435, 1), "2100", 65),
            new BandEntry(new d(66436, 67335, 1), "AWS", 66),
            new BandEntry(new d(67336, 67535, 1), "700", 67),
            new BandEntry(new d(67536, 67835, 1), "700", 68),
            new BandEntry(new d(67836, 68335, 1), "2500", 69),
            new BandEntry(new d(68336, 68585, 1), "AWS", 70),
            new BandEntry(new d(68586, 68935, 1), "600", 71),
            new BandEntry(new d(68936, 68985, 1), "450", 72),
            new BandEntry(new d(68986, 69035, 1), "450", 73),
            new BandEntry(new d(69036, 69465, 1), "L", 74),
            new BandEntry(new d(69466, 70315, 1), "1500", 75),
            new BandEntry(new d(70316, 70365, 1), "1500", 76),
            new BandEntry(new d(70366, 70545, 1), "700", 85),
            new BandEntry(new d(70546, 70595, 1), "410", 87),
            new BandEntry(new d(70596, 70645, 1), "410", 88),
            new BandEntry(new d(70646, 70655, 1), "700", 103)
    };

    public static final d range = new d(1, 88, 1);

    public static final LinkedHashMap channelsByCode;

    static {
        l2.d[] pairs = {
                new l2.d("228", j_2.J(new d[]{new d(1950, 1999, 1), new d(3930, 4779, 1)})),
                new l2.d("302", CollectionsKt.listOf(new d(1200, 1799, 1))),
                new l2.d("310", j_2.J(new d[]{new d(1200, 1799, 1), new d(3050, 3399, 1)})),
                new l2.d("311", j_2.J(new d[]{new d(1200, 1799, 1), new d(3050, 3399, 1)})),
                new l2.d("466", CollectionsKt.listOf(new d(900, 1199, 1))),
                new l2.d("730", CollectionsKt.listOf(new d(900, 1799, 1)))
        };
        // The loop bound of 6 must match the length of pairs, or entries are skipped or the index
        // overflows.
        LinkedHashMap map = new LinkedHashMap(u_2.O(6));
        for (int i = 0; i < 6; i++) {
            l2.d pair = pairs[i];
            map.put(pair.b, pair.c);
        }
        channelsByCode = map;
    }

    // Channels inside one of the country's listed ranges are moved up by 65536
    public static int adjustChannel(String mccMnc, int channel) {
        if (mccMnc == null) return channel;
        // A null, unlisted or empty-listed code returns the channel unchanged.
        List list = (List) channelsByCode.get(mccMnc);
        if (list == null || list.isEmpty()) return channel;
        for (Object obj : list) {
            b_2 range = (b_2) obj;
            int start = range.b;
            // Both bounds are inclusive. For example, "310" with channel 1300 becomes 66836, which
            // lands in band 66 "AWS".
            if (channel <= range.c && start <= channel) {
                channel += 65536;
                // The break ensures 65536 is added at most once, even if listed ranges overlap.
                break;
            }
        }
        return channel;
    }

    public static ChannelInfo resolveChannel(String mccMnc, int channel) {
        // The returned info carries the adjusted channel, not the caller's original value.
        int adjusted = adjustChannel(mccMnc, channel);
        BandEntry entry = null;
        int length = ChannelTable.channels.length;
        int i = 0;
        while (true) {
            if (i >= length) break;
            BandEntry bandRange = ChannelTable.channels[i];
            if (bandRange.range.a(adjusted)) {
                entry = bandRange;
                break;
            }
            i++;
        }
        // If the adjusted channel falls in a gap, number and name are both null.
        return new ChannelInfo(adjusted, entry != null ? entry.number : null, entry != null ? entry.name : null);
    }
}
