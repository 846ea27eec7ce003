/*
 * Starts the app through StartApp and checks the main window's texts and that MyApplication holds
 * the Robolectric application. It then sets the third_page preference and starts again, expecting
 * Page 3 before Cell Collector.
 */
package net.t0stbrot.soft.towercollector;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainWindowWithItsPages() throws InterruptedException {
        assertEquals(List.of("Page 1", "Page 2", "Cell Collector"), StartApp.mainWindowTexts());
        assertEquals(RuntimeEnvironment.getApplication(), MyApplication.appContext);

        // commit writes synchronously, so the value is stored before the second start reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("third_page", true).commit();
        assertEquals(List.of("Page 1", "Page 2", "Page 3", "Cell Collector"), StartApp.mainWindowTexts());
    }
}
