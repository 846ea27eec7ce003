/*
 * Maps animation progress onto evenly spaced keyframe values, interpolating inside the segment
 * that contains the progress.
 */
package ui.interpolator;

import android.view.animation.Interpolator;

import helpers.StringFormat;

public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] values;
    public final float segmentLength;

    public KeyframeInterpolator(final float[] values) {
        this.values = values;
        // With n values there are n-1 equal segments, so at least two values are needed.
        this.segmentLength = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float progress) {
        final float result;
        // Outside the open range 0..1 the result is 0 or 1, not the first or last keyframe value.
        if (progress >= 1f) {
            result = 1f;
        } else if (progress <= 0f) {
            result = 0f;
        } else {
            // For example, with 5 values and progress 0.6: pos = 2, segmentLength = 0.25, and
            // segmentProgress = (0.6 - 0.5) / 0.25 = 0.4; min keeps pos inside the last segment.
            int pos = Math.min((int) (progress * (values.length - 1)), values.length - 2);
            float segmentProgress = (progress - (segmentLength * pos)) / segmentLength;
            result = StringFormat.lerp(values[pos + 1], values[pos], segmentProgress, values[pos]);
        }

        return result;
    }

}
