/*
 * Builds a table from HttpSender.Method ordinals to switch case numbers: POST maps to 1, PUT to 2,
 * and every other method stays 0.
 */
package crash.report;

import org.acra.sender.HttpSender;

public abstract class HttpMethodMapping {
    // switch indexes for the HTTP methods
    public static final int[] $SwitchMap$org$acra$sender$HttpSender$Method;

    static {
        int[] mapping = new int[HttpSender.Method.values().length];
        // Each entry has its own try, so a constant missing at run time only leaves its slot at 0.
        try {
            mapping[HttpSender.Method.POST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HttpSender.Method.PUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$acra$sender$HttpSender$Method = mapping;
    }
}
