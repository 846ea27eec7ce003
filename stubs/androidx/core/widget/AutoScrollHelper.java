package androidx.core.widget;

/** Stand-in for AndroidX core's AutoScrollHelper (an Android archive): its ramp of the scroll speed. */
public abstract class AutoScrollHelper {

    /** The auto-scroll ramp. */
    public static final class ClampedScroller {
        /** Scroll speed in pixels per millisecond; its sign is the direction. */
        public float d;
        /** Start time. */
        public long e;
        /** Time of the last scroll step. */
        public long f;
        /** Stop time, or -1. */
        public long g = -1L;
        /** Value at the stop time. */
        public float h;
        /** Ramp-down time in milliseconds. */
        public int i = 500;

        /** The speed factor at a time: up from 0 to 1 in 500 ms, after the stop down to 0 in i ms. */
        public float a(long time) {
            if (time < e) {
                return 0f;
            }
            if (g < 0 || time < g) {
                return Math.min(1f, (time - e) / 500f);
            }
            return h * Math.max(0f, 1f - (time - g) / (float) i);
        }
    }
}
