/*
 * Decides whether any recent accelerometer sample exceeds a threshold given in hundredths of g
 * above the resting 1 g.
 */
package com.zalmero.soundhit.shake;

import java.util.ArrayList;

public class ShakeDetector {

    private final int scale = 100;

    /**
     * Checks indices 1 to sampleCount - 1 (index 0 is never checked), so sampleCount must not
     * exceed any list's size. With thresholdPercent 30 the threshold is 0.30: a sample of (0, 0,
     * 1.35) g has magnitude 1.35, giving acceleration 0.35, which counts as a shake.
     */
    public boolean isShake(ArrayList<Double> xValues, ArrayList<Double> yValues, ArrayList<Double> zValues, int sampleCount, int thresholdPercent) {
        double threshold = thresholdPercent / (double) scale;
        for (int i = 1; i < sampleCount; ++i) {
            double x = xValues.get(i);
            double y = yValues.get(i);
            double z = zValues.get(i);
            // magnitude in g, minus the resting 1 g
            double acceleration = Math.sqrt(x * x + y * y + z * z) - 1;
            if (acceleration > threshold) {
                return true;
            }
        }
        return false;
    }
}
