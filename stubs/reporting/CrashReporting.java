package reporting;

import org.acra.ErrorReporter;

/** Stand-in for ACRA's entry class: holds the current error reporter, one that does nothing until reporting is set up. */
public final class CrashReporting {

    public static ErrorReporter errorReporter = new ErrorReporter() {
    };

    private CrashReporting() {
    }
}
