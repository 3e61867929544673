/*
 * Checks the threshold of ShakeDetector.isShake at its boundary. There are two samples, with x and
 * y at 0, and z goes from 1.0 to the given value. With a 30 percent threshold the limit is 1.3:
 * 1.29 must not count as a shake and 1.31 must.
 */
package com.zalmero.soundhit.shake;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ShakeDetectorTest {
    private static boolean isShake(double z, int thresholdPercent) {
        ArrayList<Double> still = new ArrayList<>(Arrays.asList(0.0, 0.0));
        ArrayList<Double> zValues = new ArrayList<>(Arrays.asList(1.0, z));
        // The 2 is the number of samples passed in the lists.
        return new ShakeDetector().isShake(still, still, zValues, 2, thresholdPercent);
    }

    @Test
    public void aShakeIsAccelerationAboveGravityByMoreThanTheThreshold() {
        assertFalse(isShake(1.29, 30));
        assertTrue(isShake(1.31, 30));
    }
}
