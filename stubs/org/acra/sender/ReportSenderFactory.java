package org.acra.sender;

/** Stand-in for ACRA's report sender factory type; the app only accepts or refuses one. */
public interface ReportSenderFactory {
}
