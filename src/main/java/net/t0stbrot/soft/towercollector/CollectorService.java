package net.t0stbrot.soft.towercollector;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;

import app.ui.BackgroundTask;

import timber.log.Timber;

/** The collecting service; while it runs it checks the GPS state every 15 s. */
public class CollectorService extends Service {

    /** Fixes older than this count as lost. */
    static final long FIX_MAX_AGE = 30000L;

    /** 0: GPS off, 1: waiting for a fix, 2: fix recent. */
    public int gpsStatus;
    /** The age of the last fix, or null without one. */
    public String gpsStatusDetails;
    public Handler gpsStatusHandler;
    /**
     * Built once per instance, so that removeCallbacks in onDestroy finds the same runnable.
     */
    public final Runnable gpsStatusCheckRunnable = new BackgroundTask(4, this);

    @Override
    public void onCreate() {
        super.onCreate();
        // The first check runs synchronously, on the main thread, during onCreate.
        gpsStatusCheckRunnable.run();
    }

    @Override
    public void onDestroy() {
        // The handler is still null if no check was ever scheduled.
        if (gpsStatusHandler != null) {
            gpsStatusHandler.removeCallbacks(gpsStatusCheckRunnable);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Reads the GPS state at time now and stores it when it differs from the given one. */
    public static void checkGpsStatus(CollectorService service, int status, String details, long now) {
        LocationManager manager = (LocationManager) service.getSystemService(LOCATION_SERVICE);
        int newStatus = 0;
        String newDetails = null;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A fix exactly 30000 ms old still counts as recent (2). With no fix at all the status
            // is waiting (1).
            newStatus = last != null && now - last.getTime() <= FIX_MAX_AGE ? 2 : 1;
            // Whole seconds, truncated: a fix 45.9 s old shows "45 s".
            newDetails = last == null ? null : (now - last.getTime()) / 1000 + " s";
        }
        // This comparison is null-aware. The fields are written only when the status or the text
        // has changed.
        if (newStatus != status || (newDetails == null ? details != null : !newDetails.equals(details))) {
            Timber.d("checkGpsStatus(): GPS status %s (%s)", newStatus, newDetails);
            service.gpsStatus = newStatus;
            service.gpsStatusDetails = newDetails;
        }
    }
}
