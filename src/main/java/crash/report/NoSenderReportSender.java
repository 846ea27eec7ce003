/*
 * Implements ReportDispatcher with a send that only logs a warning naming the app's package, so no
 * report is dispatched and no ReportDispatchException is thrown.
 */
package crash.report;

import android.content.Context;
import android.os.Bundle;

import app.cell.CellUtils;

import data.ReportData;

import org.acra.ErrorReporter;

import reporting.CrashReporting;

public final class NoSenderReportSender implements ReportDispatcher {
    
	@Override
	public final void send(final Context context, final ReportData reportData, final Bundle extras) {
        ErrorReporter errorReporter = CrashReporting.errorReporter;
        CellUtils.logWarning(context.getPackageName() + " reports will NOT be sent - no valid ReportSender was found!");
    }
}
