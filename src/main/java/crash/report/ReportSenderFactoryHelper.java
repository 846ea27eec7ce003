/*
 * Factory filter that accepts every ReportSenderFactory for any config, passing the config to
 * StringFormat.consume before returning true.
 */
package crash.report;

import config.ReportConfig;

import org.acra.sender.ReportSenderFactory;

import helpers.StringFormat;

public abstract class ReportSenderFactoryHelper {
    public static boolean acceptFactory(final ReportSenderFactory factory, final ReportConfig config) {
        StringFormat.consume(config);
        return true;
    }
}
