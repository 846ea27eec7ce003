package net.t0stbrot.soft.towercollector;

import android.app.Application;
import android.content.Context;

import storage.StorageHolder;

public class MyApplication extends Application {

    public static MyApplication instance;

    /** Set by SplashActivity.initializeApp. */
    public static Context appContext;

    /** Preference reader and its cache, set by SplashActivity.prepareStartup. */
    public static StorageHolder storage;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
