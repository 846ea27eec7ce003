/*
 * Resolves a channel number to a band number and name in two steps. adjustChannel first shifts the
 * channel by 65536 when the operator code has listed ranges that contain it. resolveChannel then
 * matches the adjusted value against the channels table in order, and the first hit wins.
 * channelsByCode is built once in the static initializer and only read afterwards. The returned
 * ChannelInfo carries the adjusted channel, with null number and name when no range holds it.
 */
package app.band;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import app.band.ChannelInfo;
import app.band.BandEntry;

public abstract class ChannelTable {

    /**
     * Ranges ascend and never overlap, so table order does not change the result. Values in the
     * gaps 10360–35999 and 60255–65535, and values above 70655, match nothing.
     */
    public static final BandEntry[] channels = {
            new BandEntry(new IntRange(0, 599), "2100", 1),
            new BandEntry(new IntRange(600, 1199), "1900", 2),
            new BandEntry(new IntRange(1200, 1949), "1800", 3),
            new BandEntry(new IntRange(1950, 2399), "AWS", 4),
            new BandEntry(new IntRange(2400, 2649), "850", 5),
            new BandEntry(new IntRange(2650, 2749), "900", 6),
            new BandEntry(new IntRange(2750, 3449), "2600", 7),
            new BandEntry(new IntRange(3450, 3799), "900", 8),
            new BandEntry(new IntRange(3800, 4149), "1800", 9),
            new BandEntry(new IntRange(4150, 4749), "AWS", 10),
            new BandEntry(new IntRange(4750, 5009), "1500", 11),
            new BandEntry(new IntRange(5010, 5179), "700", 12),
            new BandEntry(new IntRange(5180, 5279), "700", 13),
            new BandEntry(new IntRange(5280, 5729), "700", 14),
            new BandEntry(new IntRange(5730, 5849), "700", 17),
            new BandEntry(new IntRange(5850, 5999), "800", 18),
            new BandEntry(new IntRange(6000, 6149), "800", 19),
            new BandEntry(new IntRange(6150, 6449), "800", 20),
            new BandEntry(new IntRange(6450, 6599), "1500", 21),
            new BandEntry(new IntRange(6600, 7499), "3500", 22),
            new BandEntry(new IntRange(7500, 7699), "2000", 23),
            new BandEntry(new IntRange(7700, 8039), "1600", 24),
            new BandEntry(new IntRange(8040, 8689), "1900", 25),
            new BandEntry(new IntRange(8690, 9039), "850", 26),
            new BandEntry(new IntRange(9040, 9209), "800", 27),
            new BandEntry(new IntRange(9210, 9659), "700", 28),
            new BandEntry(new IntRange(9660, 9769), "700", 29),
            new BandEntry(new IntRange(9770, 9869), "2300", 30),
            new BandEntry(new IntRange(9870, 9919), "450", 31),
            new BandEntry(new IntRange(9920, 10359), "1500", 32),
            new BandEntry(new IntRange(36000, 36199), "1900", 33),
            new BandEntry(new IntRange(36200, 36349), "2000", 34),
            new BandEntry(new IntRange(36350, 36949), "PCS", 35),
            new BandEntry(new IntRange(36950, 37549), "PCS", 36),
            new BandEntry(new IntRange(37550, 37749), "PCS", 37),
            new BandEntry(new IntRange(37750, 38249), "2600", 38),
            new BandEntry(new IntRange(38250, 38649), "1900", 39),
            new BandEntry(new IntRange(38650, 39649), "2300", 40),
            new BandEntry(new IntRange(39650, 41589), "2500", 41),
            new BandEntry(new IntRange(41590, 43589), "3500", 42),
            new BandEntry(new IntRange(43590, 45589), "3700", 43),
            new BandEntry(new IntRange(45590, 46589), "700", 44),
            new BandEntry(new IntRange(46590, 46789), "1500", 45),
            new BandEntry(new IntRange(46790, 54539), "5200", 46),
            new BandEntry(new IntRange(54540, 55239), "5900", 47),
            new BandEntry(new IntRange(55240, 56739), "3600", 48),
            new BandEntry(new IntRange(56740, 58239), "3600", 49),
            new BandEntry(new IntRange(58240, 59089), "1500", 50),
            new BandEntry(new IntRange(59090, 59139), "1500", 51),
            new BandEntry(new IntRange(59140, 60139), "3300", 52),
            new BandEntry(new IntRange(60140, 60254), "2500", 53),
            new BandEntry(new IntRange(65536, 66435), "2100", 65),
            new BandEntry(new IntRange(66436, 67335), "AWS", 66),
            new BandEntry(new IntRange(67336, 67535), "700", 67),
            new BandEntry(new IntRange(67536, 67835), "700", 68),
            new BandEntry(new IntRange(67836, 68335), "2500", 69),
            new BandEntry(new IntRange(68336, 68585), "AWS", 70),
            new BandEntry(new IntRange(68586, 68935), "600", 71),
            new BandEntry(new IntRange(68936, 68985), "450", 72),
            new BandEntry(new IntRange(68986, 69035), "450", 73),
            new BandEntry(new IntRange(69036, 69465), "L", 74),
            new BandEntry(new IntRange(69466, 70315), "1500", 75),
            new BandEntry(new IntRange(70316, 70365), "1500", 76),
            new BandEntry(new IntRange(70366, 70545), "700", 85),
            new BandEntry(new IntRange(70546, 70595), "410", 87),
            new BandEntry(new IntRange(70596, 70645), "410", 88),
            new BandEntry(new IntRange(70646, 70655), "700", 103)
    };

    public static final IntRange range = new IntRange(1, 88);

    /**
     * Keys are operator code strings and values are lists of IntRange. The map uses raw types, so
     * adjustChannel casts what it reads.
     */
    public static final LinkedHashMap channelsByCode;

    static {
        Pair[] pairs = {
                new Pair("228", CollectionsKt.listOf(new IntRange(1950, 1999), new IntRange(3930, 4779))),
                new Pair("302", CollectionsKt.listOf(new IntRange(1200, 1799))),
                new Pair("310", CollectionsKt.listOf(new IntRange(1200, 1799), new IntRange(3050, 3399))),
                new Pair("311", CollectionsKt.listOf(new IntRange(1200, 1799), new IntRange(3050, 3399))),
                new Pair("466", CollectionsKt.listOf(new IntRange(900, 1199))),
                new Pair("730", CollectionsKt.listOf(new IntRange(900, 1799)))
        };
        // mapCapacity(6) sizes the map so the six pairs fit without a resize.
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(6));
        // The bound 6 is written out rather than taken from pairs.length. Adding a pair means
        // raising it too, otherwise the new pair is skipped without any error.
        for (int i = 0; i < 6; i++) {
            Pair pair = pairs[i];
            map.put(pair.getFirst(), pair.getSecond());
        }
        channelsByCode = map;
    }

    // Channels inside one of the country's listed ranges are moved up by 65536
    public static int adjustChannel(String mccMnc, int channel) {
        // A null code, an unknown code or an empty range list all return the channel untouched.
        if (mccMnc == null) return channel;
        List list = (List) channelsByCode.get(mccMnc);
        if (list == null || list.isEmpty()) return channel;
        // The first containing range wins and the shift is applied at most once. Worked example:
        // code "310" with channel 1300 falls in 1200–1799 and becomes 66836, which then resolves
        // to band 66 "AWS" instead of band 3 "1800".
        for (Object obj : list) {
            IntProgression range = (IntProgression) obj;
            int start = range.getFirst();
            // Both ends are inclusive, so 1200 and 1799 are shifted for "310".
            if (channel <= range.getLast() && start <= channel) {
                channel += 65536;
                break;
            }
        }
        return channel;
    }

    public static ChannelInfo resolveChannel(String mccMnc, int channel) {
        // The table is searched with the adjusted value. For example, "228" with channel 4000
        // becomes 69536, which lands in 69466–70315 and resolves to band 75 "1500".
        int adjusted = adjustChannel(mccMnc, channel);
        BandEntry entry = null;
        int length = ChannelTable.channels.length;
        int i = 0;
        // This is a linear scan that stops at the first range containing the adjusted value.
        while (true) {
            if (i >= length) break;
            BandEntry bandRange = ChannelTable.channels[i];
            if (bandRange.range.contains(adjusted)) {
                entry = bandRange;
                break;
            }
            i++;
        }
        // The adjusted value is returned, so the caller sees 66836 rather than the 1300 it passed
        // in.
        return new ChannelInfo(adjusted, entry != null ? entry.number : null, entry != null ? entry.name : null);
    }
}
