package app.band;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.bandinfo.BandInfo;
import frequency.FrequencyInfo;

public class BandLookupTest {

    @Test
    public void gsmBandByArfcnAndCountry() {
        // ARFCN 50 lies outside the shared range, so the country does not matter.
        assertEquals(new BandInfo(50, 900, "900"), BandResolver.lookupBand("260", 50));
        // the shared 1800/1900 range: outside "3"/"7" countries 1800, listed host countries stay
        // undecided, the other listed countries 1800, any other "3"/"7" country 1900
        assertEquals(1800, (int) BandResolver.lookupBand("260", 600).bandNumber);
        assertEquals(new BandInfo(600, -1, "1800/1900"), BandResolver.lookupBand("348", 600));
        assertEquals(1800, (int) BandResolver.lookupBand("712", 600).bandNumber);
        assertEquals(new BandInfo(600, 1900, "1900"), BandResolver.lookupBand("310", 600));
        // With no country code, the shared range stays undecided: number -1.
        assertEquals(-1, (int) BandResolver.lookupBand(null, 600).bandNumber);
        // An ARFCN in no band gets neither a number nor a name.
        assertEquals(new BandInfo(300, null, null), BandResolver.lookupBand("260", 300));
    }

    @Test
    public void lteChannelMovedUpForListedCountries() {
        // A listed country moves the channel up into band 66. Country 260 keeps 1300 as band 3.
        assertEquals(new ChannelInfo(66836, 66, "AWS"), ChannelTable.resolveChannel("310", 1300));
        assertEquals(new ChannelInfo(1300, 3, "1800"), ChannelTable.resolveChannel("260", 1300));
        // both bounds of a listed range are inside it
        assertEquals(67486, ChannelTable.resolveChannel("228", 1950).channel);
        assertEquals(1949, ChannelTable.resolveChannel("228", 1949).channel);
        // The shift is 65536: 4779 becomes 70315, and 1950 becomes 67486.
        assertEquals(4779 + 65536, ChannelTable.resolveChannel("228", 4779).channel);
        // With a null country code the channel stays put and unresolved.
        assertEquals(new ChannelInfo(20000, null, null), ChannelTable.resolveChannel(null, 20000));
    }

    @Test
    public void nrBandByChannelAndBandFilter() {
        // 5 kHz per channel here: 100000 * 5 = 500000.
        assertEquals(500000, FrequencyResolver.toFrequency(100000));
        // Above 600000 the step is 15 kHz from 3000000: 3000000 + 20000 * 15 = 3300000.
        assertEquals(3300000, FrequencyResolver.toFrequency(620000));
        // two grid-aligned "700" bands: the first one's number
        assertEquals(new FrequencyInfo(152600, 763000, 28, "700"), FrequencyResolver.findBand(new int[0], 152600));
        // A band filter overrides the first-match choice.
        assertEquals(14, (int) FrequencyResolver.findBand(new int[]{14}, 152600).bandNumber);
        // grid-aligned bands of different names stay unresolved
        assertNull(FrequencyResolver.findBand(new int[0], 630000).bandNumber);
        // off the grid, one name: the first of them
        assertEquals(new FrequencyInfo(285401, 1427005, 51, "1500"), FrequencyResolver.findBand(new int[0], 285401));
        // When no band covers the channel, the frequency is still computed and the band fields
        // stay null.
        assertEquals(new FrequencyInfo(100, 500, null, null), FrequencyResolver.findBand(new int[0], 100));
    }
}
