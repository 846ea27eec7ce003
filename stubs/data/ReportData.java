package data;

/** Stand-in for ACRA's collected crash report data; the app only hands it on. */
public final class ReportData {
}
