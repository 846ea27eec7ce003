package config;

/** Stand-in for ACRA's core configuration; the app only hands it on. */
public final class ReportConfig {
}
