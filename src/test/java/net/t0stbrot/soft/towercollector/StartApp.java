package net.t0stbrot.soft.towercollector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (README): launches SplashActivity in Robolectric, lets it open the
 * main window and prints the texts that window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Each call starts a new splash and main window, so preference changes made between calls
     * apply.
     */
    static List<String> mainWindowTexts() throws InterruptedException {
        List<String> texts = new ArrayList<>();
        collect(start().getWindow().getDecorView(), texts);
        return texts;
    }

    /** Starts the app from its launcher and returns the main window it opens. */
    public static MainActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 1000 × 10 ms = 10 s for the splash to finish, then goes on regardless.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
        }
        // MainActivity gets the very intent the splash started.
        Intent started = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    static void collect(View view, List<String> texts) {
        // Empty TextViews are skipped; parents come before their children.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void show() throws InterruptedException {
        System.out.println("Main window: " + mainWindowTexts());
    }
}
