/*
 * Checks that the fallback sender only logs one warning. It also checks what the three
 * ReportFieldMapper cases return: the class name of the entry's object, an error's stack trace
 * text, and a prefix name with a trailing underscore. A last check reads one entry of the HTTP
 * method switch table.
 */
package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import config.ErrorEntry;

import data.ReportData;

import org.acra.collector.ConfigurationCollector;
import org.acra.sender.HttpSender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void noSenderOnlyWarns() throws Exception {
        new NoSenderReportSender().send(RuntimeEnvironment.getApplication(), new ReportData(), null);
        // Counting by warning level and message suffix ignores any other lines logged during the
        // test.
        assertEquals(1, ShadowLog.getLogs().stream().filter(item -> item.type == Log.WARN
                && item.msg.endsWith("reports will NOT be sent - no valid ReportSender was found!")).count());
    }

    @Test
    public void mappersGiveFieldValuesAndMethodCases() {
        ErrorEntry entry = new ErrorEntry(new StringBuilder(), new IllegalStateException("boom"));
        assertEquals("java.lang.StringBuilder", new ReportFieldMapper(0).invoke(entry));
        assertTrue(((String) new ReportFieldMapper(1).invoke(entry)).startsWith("java.lang.IllegalStateException: boom\n\tat "));
        assertEquals("UI_MODE_", new ReportFieldMapper(2).invoke(ConfigurationCollector.Prefix.UI_MODE));
        assertEquals(2, HttpMethodMapping.$SwitchMap$org$acra$sender$HttpSender$Method[HttpSender.Method.PUT.ordinal()]);
    }
}
