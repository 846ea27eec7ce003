/*
 * Exercises the emoji metadata loader under Robolectric. It reads the action bar size and a screen
 * size class from the activity, then loads emoji metadata through a callback, first with no font
 * provider installed and then after one is registered with the package manager. The helper load
 * blocks on a latch, so each check sees the callback's outcome and the name of the thread it ran
 * on.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EmojiMetadataLoaderTest {

    /** Loads on the loader's own thread and reports the thread's name and the outcome. */
    static String load(EmojiMetadataLoader loader) throws InterruptedException {
        // A one-element array lets the anonymous callback hand its result back to this method.
        String[] outcome = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        loader.load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(ProviderInfo provider) {
                outcome[0] = Thread.currentThread().getName() + ": " + provider.authority;
                done.countDown();
            }

            @Override
            public void onFailed(Throwable error) {
                outcome[0] = Thread.currentThread().getName() + ": " + error.getMessage();
                done.countDown();
            }
        });
        // Fails the test if neither callback fires within five seconds instead of hanging. The
        // latch also makes outcome[0], written on the other thread, visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return outcome[0];
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-mdpi")
    public void loaderReadsThemeAndScreenAndLoadsOnItsOwnThread() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EmojiMetadataLoader loader = EmojiMetadataLoader.create(activity);
        // the app theme's 56dp bar, capped at 48dp
        assertEquals(48, loader.getActionBarSize());
        // The same loader is queried after each qualifier change and gives 3, 2, 4 and 5. The
        // class therefore comes from the current configuration, not from values fixed at creation.
        assertEquals(3, loader.getScreenSizeClass());
        RuntimeEnvironment.setQualifiers("w320dp-h480dp");
        assertEquals(2, loader.getScreenSizeClass());
        RuntimeEnvironment.setQualifiers("w540dp-h900dp");
        assertEquals(4, loader.getScreenSizeClass());
        RuntimeEnvironment.setQualifiers("w700dp-h900dp");
        assertEquals(5, loader.getScreenSizeClass());

        // No provider answers the emoji font action yet, so onFailed runs with this message on a
        // thread named EmojiCompatInitializer.
        assertEquals("EmojiCompatInitializer: No emoji font provider on this device", load(loader));
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = "fonts.example";
        provider.name = "fonts.example.FontProvider";
        provider.authority = "fonts.example.emoji";
        // The provider needs both this registration and an intent filter for the emoji font action
        // before the loader finds it. onLoaded then reports its authority.
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
                new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        assertEquals("EmojiCompatInitializer: fonts.example.emoji", load(loader));
    }
}
