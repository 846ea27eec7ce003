package net.t0stbrot.soft.towercollector;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.state.LegacyWrapper;
import app.ui.BackgroundTask;
import preferences.PreferenceReader;
import storage.StorageHolder;

/**
 * The launcher window: sets the app up off the main thread, then opens MainActivity and closes.
 */
public class SplashActivity extends Activity {

    /** The view that shows the start's progress. */
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setText(R.string.starting);
        setContentView(statusView);
        // Startup runs on its own thread. Views such as statusView may only be touched from the UI
        // thread.
        new Thread(new BackgroundTask(5, this), "SplashStartup").start();
    }

    public static void initializeApp(SplashActivity activity) {
        MyApplication.instance = (MyApplication) activity.getApplication();
        // appContext must be set before prepareStartup runs, because PreferenceReader is given it.
        MyApplication.appContext = (MyApplication) activity.getApplicationContext();
    }

    public static void prepareStartup(SplashActivity activity) {
        StorageHolder storage = new StorageHolder();
        // LegacyWrapper type 1 wraps a HashMap: the cache of values read from the preferences.
        storage.cache = new LegacyWrapper(1);
        storage.preferences = new PreferenceReader(MyApplication.appContext);
        MyApplication.storage = storage;
        MyApplication.storageHolder = storage;
    }
}
