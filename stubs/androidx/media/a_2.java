package androidx.media;

import android.os.IBinder;

import java.util.HashMap;

/** Stand-in for AndroidX media's minified browser-service connection record (an Android archive). */
public final class a_2 {
    public final Callbacks b;
    public final Service d;

    public a_2(Service service, Callbacks callbacks) {
        this.d = service;
        this.b = callbacks;
    }

    /** The client's callbacks; c is its Messenger. */
    public static final class Callbacks {
        public final Object c;

        public Callbacks(Object messenger) {
            this.c = messenger;
        }
    }

    /** The browser service; c holds its connections by the client's binder. */
    public static final class Service {
        public final HashMap<IBinder, a_2> c = new HashMap<>();
    }
}
