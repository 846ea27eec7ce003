package androidx.media;

import android.os.IBinder;

import java.util.HashMap;

/** Stand-in for AndroidX media's MediaBrowserServiceCompat (an Android archive): its client connections. */
public class MediaBrowserServiceCompat {
    /** The connections by the client's binder. */
    public final HashMap<IBinder, ConnectionRecord> mConnections = new HashMap<>();

    /** A client's connection to the service. */
    public static final class ConnectionRecord {
        public final ServiceCallbacksCompat callbacks;
        public final MediaBrowserServiceCompat service;

        public ConnectionRecord(MediaBrowserServiceCompat service, ServiceCallbacksCompat callbacks) {
            this.service = service;
            this.callbacks = callbacks;
        }
    }

    /** The client's callbacks; mCallbacks is its Messenger. */
    public static final class ServiceCallbacksCompat {
        public final Object mCallbacks;

        public ServiceCallbacksCompat(Object messenger) {
            this.mCallbacks = messenger;
        }
    }
}
