package net.t0stbrot.soft.towercollector;

import android.app.Application;

import storage.StorageHolder;

public class MyApplication extends Application {

    public static MyApplication instance;
    public static MyApplication appContext;
    public static StorageHolder storageHolder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
