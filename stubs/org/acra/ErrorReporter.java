package org.acra;

/** Stand-in for ACRA's error reporter type; the app only reads the current one. */
public interface ErrorReporter {
}
