/*
 * One Function1 class acts as three mappers, chosen by the constructor's integer: 0 maps an
 * ErrorEntry to its source's class name, 1 maps an ErrorEntry to its throwable's full printed
 * stack trace, and any other value reads a ConfigurationCollector.Prefix's text.
 */
package crash.report;

import config.ErrorEntry;

import kotlin.jvm.functions.Function1;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.acra.collector.ConfigurationCollector;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFieldMapper implements Function1 {
    
	public final int $identifier;

    public ReportFieldMapper(final int identifier) {
        $identifier = identifier;
    }

    @Override
    public final Object invoke(final Object value) {
        // The mode is fixed per instance, so an input of the wrong type for that mode fails with
        // ClassCastException.
        switch ($identifier) {
        case 0: {
            ErrorEntry entry = (ErrorEntry) value;
            Intrinsics.checkNotNullParameter(entry, "it");
            return entry.source.getClass().getName();
        }
        case 1: {
            ErrorEntry entry = (ErrorEntry) value;
            Intrinsics.checkNotNullParameter(entry, "it");
            Throwable throwable = entry.throwable;
            Intrinsics.checkNotNullParameter(throwable, "<this>");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // Printing through a PrintWriter into a StringWriter, then flushing before toString,
            // captures the whole trace, causes included, as one string.
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stackTrace = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "toString(...)");
            return stackTrace;
        }
        default: {
            return ((ConfigurationCollector.Prefix) value).getText();
        }
        }

    }
}
