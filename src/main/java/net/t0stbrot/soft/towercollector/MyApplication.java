package net.t0stbrot.soft.towercollector;

import android.app.Application;

import storage.StorageHolder;

/**
 * Process-wide statics. instance is set in onCreate and again by SplashActivity.initializeApp.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    /** Set by SplashActivity.initializeApp. */
    public static MyApplication appContext;
    /** The app's storage, set by SplashActivity.prepareStartup; storage names the same holder. */
    public static StorageHolder storageHolder;
    /**
     * Once prepareStartup has run, this is the same object as storageHolder.
     */
    public static StorageHolder storage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
