/*
 * Checks keyframe blending and that inputs 0 and 1 map to exactly 0 and 1.
 */
package ui.interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyframeInterpolatorTest {

    @Test
    public void blendsNeighbouringKeyframesAndPinsTheEnds() {
        KeyframeInterpolator interpolator = new KeyframeInterpolator(new float[]{0.2f, 0.1f, 0.2f, 0.6f, 0.9f}) {
        };
        // 0.6 times four gaps is 2.4, between keyframes 0.2 and 0.6: 0.2 + 0.4 * 0.4 = 0.36.
        assertEquals(0.36f, interpolator.getInterpolation(0.6f), 1e-6f);
        assertEquals(0f, interpolator.getInterpolation(0f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
