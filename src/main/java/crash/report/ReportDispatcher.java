/*
 * Contract for delivering one collected report together with its Android context and extra bundle,
 * failing with ReportDispatchException.
 */
package crash.report;

import android.content.Context;
import android.os.Bundle;

import data.ReportData;

public interface ReportDispatcher {

    /**
     * Sends the given report data.
     */
    void send(final Context context, final ReportData reportData, final Bundle extras)
            throws ReportDispatchException;
}
