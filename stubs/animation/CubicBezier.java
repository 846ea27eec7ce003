package animation;

/** Stand-in for an animation utility of the widget library: one-dimensional cubic Bézier curves. */
public final class CubicBezier {

    private CubicBezier() {
    }

    /** The point at t (0 to 1) of the curve with control values p0 to p3. */
    public static float interpolate(float p0, float p1, float p2, float p3, float t) {
        float u = 1.0f - t;
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }
}
