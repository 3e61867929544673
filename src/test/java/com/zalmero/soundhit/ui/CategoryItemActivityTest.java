/*
 * Drives CategoryItemActivity, the screen that plays an item's sound. A tap or an accelerometer
 * shake must show the hit image and play the sound. The image must return when playback ends after
 * Host.SOUND_MILLIS, and a shake must do nothing when switched off in Preferences. The activity is
 * opened with its item in the "CATEGORY_ITEM" extra, like the grid does, and images are compared
 * through the resource ids Robolectric records for backgrounds.
 */
package com.zalmero.soundhit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.zalmero.soundhit.Host;
import com.zalmero.soundhit.Preferences;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.model.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CategoryItemActivityTest {
    /**
     * Built per test before open() so the sensor and AccelerometerService binding exist when the
     * activity starts.
     */
    private final Host host = new Host();

    private CategoryItemActivity open() {
        return open(host.app.getRepository().findItem("dog"));
    }

    private CategoryItemActivity open(ShopItem item) {
        Intent intent = new Intent(host.app, CategoryItemActivity.class).putExtra("CATEGORY_ITEM", item);
        return Robolectric.buildActivity(CategoryItemActivity.class, intent).setup().get();
    }

    private static int background(CategoryItemActivity activity) {
        // Returns the id of the drawable resource behind the container's background, for example
        // R.drawable.dog_hit.
        return shadowOf(activity.findViewById(R.id.container).getBackground()).getCreatedFromResId();
    }

    /** Two accelerometer samples of twice the earth's gravity, then one poll. */
    private void shake() {
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 2; i++) {
            // 19.6 m/s² on z is about twice the standard 9.8 of gravity, well past the default
            // shake threshold.
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 19.6f}).build());
        }
        // Half a second of main-looper time lets a scheduled poll read the samples.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void tapPlaysTheSoundAndShowsTheHitImageUntilItEnds() {
        CategoryItemActivity activity = open();
        assertEquals("Dog", activity.getTitle().toString());
        assertEquals(R.drawable.dog_nohit, background(activity));

        activity.findViewById(R.id.container).performClick();
        assertEquals(R.drawable.dog_hit, background(activity));
        assertTrue(Host.logged("FirebaseAnalytics", "content_type=Screen tapped"));
        // Advancing by the sound's duration lets playback complete, and completion brings back the
        // unhit image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.SOUND_MILLIS));
        assertEquals(R.drawable.dog_nohit, background(activity));
    }

    @Test
    public void itemWithoutASoundOpensAndTapsWithoutPlaying() {
        // The test only requires that opening and tapping an item whose sound cannot be played
        // finish without an exception.
        CategoryItemActivity activity = open(new ShopItem("Fox", "fox"));
        activity.findViewById(R.id.container).performClick();
        assertEquals("Fox", activity.getTitle().toString());
    }

    @Test
    public void shakePlaysTheSound() {
        CategoryItemActivity activity = open();
        shake();
        assertEquals(R.drawable.dog_hit, background(activity));
        assertTrue(Host.logged("FirebaseAnalytics", "content_type=Screen shaked"));
    }

    @Test
    public void shakeSwitchedOffInSettingsPlaysNothing() {
        // Stored before open() so the activity sees the setting from the start.
        Preferences.setShakeEnabled(host.app, false);
        CategoryItemActivity activity = open();
        shake();
        assertEquals(R.drawable.dog_nohit, background(activity));
    }

    @Test
    public void backStopsShakePolling() {
        CategoryItemActivity activity = open();
        assertTrue(activity.isPolling());
        activity.onBackPressed();
        // Pressing back must stop polling before the activity goes away.
        assertFalse(activity.isPolling());
    }
}
