/*
 * Renders cell measurement sessions as GPX 1.1 XML text. toGpxHeader emits the prologue, the
 * session metadata and the opening of one track and track segment. toTrackPoint emits one trkpt
 * element per measurement, which the caller appends after the header. Shared static formatters fix
 * the English locale, turn off digit grouping and format timestamps in UTC, so the output does not
 * depend on device settings. The header leaves trkseg, trk and gpx open, so closing them falls to
 * the caller.
 */
package export.gpx;

import app.cell.CellUtils;

import app.compat2.CompatUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import model.Cell;
import model.Measurement;

import network.NetworkNames;

import session.SessionSummary;

import helpers.StringFormat;

public final class GpxWriter {
    
	/**
	 * Used for coordinates, with eight to twelve fraction digits, so 52.1 prints as 52.10000000.
	 */
	public static final NumberFormat preciseFormat;
    /**
     * Up to two fraction digits and none forced, so 3.5 prints as "3.5" and 7.0 prints as "7".
     */
    public static final NumberFormat decimalFormat;
    /**
     * No grouping, so 12345 prints as "12345" rather than "12,345".
     */
    public static final NumberFormat integerFormat;
    /**
     * The pattern writes a literal Z, which is only correct because the static block sets the zone
     * to UTC.
     */
    public static final SimpleDateFormat isoDateFormat;
    public static final NetworkNames networkNames;

    /**
     * Builds one trkpt with CRLF line endings and fixed indentation: lat/lon attributes, an
     * optional elevation, the UTC time, a CDATA name describing every cell and then the GPS
     * accuracy, and optional speed and bearing extensions.
     */
    public final String toTrackPoint(final Measurement gpsRecord) {
        final StringBuilder builder = new StringBuilder();
        builder.append(
                "      <trkpt lat=\"" + preciseFormat.format(gpsRecord.latitude) + "\" lon=\"" + preciseFormat.format(gpsRecord.longitude) + "\">\r\n");
        // The ele element is left out whenever CellUtils.isZero reports the altitude as zero.
        if (!CellUtils.isZero(gpsRecord.altitude)) {
            builder.append("        <ele>" + decimalFormat.format(gpsRecord.altitude) + "</ele>\r\n");
        }
        final long timestamp = gpsRecord.timestamp;
        builder.append(
                "        <time>" + isoDateFormat.format(new Date(timestamp)) + "</time>\r\n");
        // The CDATA wrapper lets the free-form description go into the name without XML escaping.
        builder.append("        <name><![CDATA[");
        // Each cell adds a "(...), " group, so the GPS accuracy group always ends the name, even
        // when the cell list is empty.
        for (final Cell cell : (ArrayList<Cell>) gpsRecord.cells) {
            final int mcc = cell.mcc;
            final int psc = cell.psc;
            // Integer.MAX_VALUE marks an unknown value: an unknown MCC or PSC drops that part
            // entirely, while an unknown dBm leaves a blank before " dBm".
            builder.append("(" + (
                        (mcc != Integer.MAX_VALUE) ? StringFormat.enclose("MCC ", integerFormat.format(mcc), ", ") : "") + "MNC " + integerFormat.format(cell.mnc) + ", LAC " + integerFormat.format(cell.lac) + ", CID " + integerFormat.format(cell.cid) + ", " + ((psc != Integer.MAX_VALUE) ? StringFormat.enclose("PSC ", integerFormat.format(psc), ", ") : "") + "Signal strength " + ((cell.dbm != Integer.MAX_VALUE) ? String.valueOf(cell.dbm) : "") + " dBm, Network " + GpxWriter.networkNames.nameOf(cell.networkType) + (cell.neighboring ? ", neighboring" : "") + "), ");
        }
        builder.append("(GPS accuracy " + decimalFormat.format(gpsRecord.gpsAccuracy) + " m)]]></name>\r\n");
        // Speed and bearing count as present only above 1e-6, so zero or negative values produce
        // no extensions block at all.
        boolean hasSpeed = gpsRecord.speed - 0.0 > 1.0E-6;
        boolean hasBearing = gpsRecord.bearing - 0.0 > 1.0E-6;
        if (hasSpeed || hasBearing) {
            builder.append("        <extensions>\r\n          <gpxtpx:TrackPointExtension>\r\n");
            if (hasSpeed) {
                builder.append("            <gpxtpx:speed>" + decimalFormat.format(gpsRecord.speed) + "</gpxtpx:speed>\r\n");
            }
            if (hasBearing) {
                builder.append("            <gpxtpx:bearing>" + decimalFormat.format(gpsRecord.bearing) + "</gpxtpx:bearing>\r\n");
            }
            builder.append("          </gpxtpx:TrackPointExtension>\r\n        </extensions>\r\n");
        }
        builder.append("      </trkpt>\r\n");
        return builder.toString();
    }

    /**
     * Builds the prologue up to an open trkseg, using the session's UTC start and end times to
     * form a track name that appears both in metadata and in trk.
     */
    public final String toGpxHeader(final SessionSummary metaData) {
        final long startTime = metaData.startTime;
        final DateFormat dateFormat = GpxWriter.isoDateFormat;
        final String formattedStartTime = dateFormat.format(new Date(startTime));
        final long endTime = metaData.endTime;
        final String formattedEndTime = dateFormat.format(new Date(endTime));
        final String trackName = "Sessions taken between " + formattedStartTime + " and " + formattedEndTime;
        String header = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<gpx version=\"1.1\" creator=\"Tower Collector 2.0.1-dev\" xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:gpxtpx=\"http://www.garmin.com/xmlschemas/TrackPointExtension/v2\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd http://www.garmin.com/xmlschemas/TrackPointExtension/v2 http://www.garmin.com/xmlschemas/TrackPointExtensionv2.xsd\">\r\n  <metadata>\r\n";
        header = header.concat("    <name>" + trackName + "</name>\r\n");
        header = StringFormat.newBuilder(header).append("    <desc>File generated by Tower Collector 2.0.1-dev on " + CompatUtils.getDeviceName() + "</desc>\r\n").toString();
        // The metadata time is the moment of export, not any time inside the session.
        final long currentTimeMillis = System.currentTimeMillis();
        header = StringFormat.newBuilder(header).append("    <time>" + dateFormat.format(new Date(currentTimeMillis)) + "</time>\r\n").toString();
        final double minlat = metaData.bounds.minLatitude;
        final NumberFormat preciseFormat = GpxWriter.preciseFormat;
        // The bounds come from the session summary and use the same eight-to-twelve-digit
        // coordinate format as the track points.
        header = StringFormat.newBuilder(header).append("    <bounds minlat=\"" + preciseFormat.format(minlat) + "\" minlon=\"" + preciseFormat.format(metaData.bounds.minLongitude) + "\" maxlat=\"" + preciseFormat.format(metaData.bounds.maxLatitude) + "\" maxlon=\"" + preciseFormat.format(metaData.bounds.maxLongitude) + "\" />\r\n").toString();
        header = StringFormat.concat(header, "  </metadata>\r\n");
        header = StringFormat.concat(header, "  <trk>\r\n");
        header = StringFormat.newBuilder(header).append("    <name>" + trackName + "</name>\r\n").toString();
        header = StringFormat.concat(header, "    <trkseg>\r\n");
        // The returned text ends inside trkseg so that track points can be appended directly.
        return header;
    }

    static {
        (preciseFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)).setGroupingUsed(false);
        // Locale.ENGLISH on every formatter keeps the decimal separator a dot, as XML numbers
        // need, whatever the device locale.
        GpxWriter.preciseFormat.setMinimumFractionDigits(8);
        GpxWriter.preciseFormat.setMaximumFractionDigits(12);
        (decimalFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)).setGroupingUsed(false);
        GpxWriter.decimalFormat.setMinimumFractionDigits(0);
        GpxWriter.decimalFormat.setMaximumFractionDigits(2);
        (integerFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)).setParseIntegerOnly(true);
        GpxWriter.integerFormat.setGroupingUsed(false);
        (isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)).setTimeZone(TimeZone.getTimeZone("UTC"));
        // Translates the network type code of each cell into the name shown in the track point
        // description.
        networkNames = new NetworkNames();
    }


}
