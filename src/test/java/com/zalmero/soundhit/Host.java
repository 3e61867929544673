/*
 * Fakes under Robolectric the device services the app reaches. It adds an accelerometer sensor,
 * answers binds to the billing intent and to AccelerometerService with in-process binders, and
 * gives every sound a fixed duration. Each test class builds one Host before it starts any
 * activity, so the first bind and the first sensor lookup already find these. The static helpers
 * wait for background billing work, find a page's grid and search captured log lines.
 */
package com.zalmero.soundhit;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.android.vending.billing.StoreBillingService;
import com.zalmero.soundhit.shake.AccelerometerService;

import java.util.function.BooleanSupplier;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * What Android does for the app under Robolectric: an accelerometer, the services the app binds
 * (the store's billing stand-in and AccelerometerService's own binder) and a duration for its sounds.
 */
public final class Host {
    /**
     * Length reported for every playable sound. Advancing the looper this far lets a playback
     * complete, as CategoryItemActivityTest does to see the hit image end.
     */
    public static final int SOUND_MILLIS = 300;

    public final App app = (App) RuntimeEnvironment.getApplication();
    public final StoreBillingService store = new StoreBillingService(app);
    public final AccelerometerService accelerometer;

    public Host() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before setupService, so the sensor already exists when the service is created.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        accelerometer = Robolectric.setupService(AccelerometerService.class);

        // Explicit package plus action: a bind with this exact intent is answered with the store
        // object below.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "BillingService"), store);
        // Binds to the service get the binder from the instance set up above, so the app and the
        // tests share one AccelerometerService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AccelerometerService.class),
                new ComponentName(app, AccelerometerService.class), accelerometer.onBind(null));
        // Resource id 0 names no sound: the player can't be prepared and MediaPlayer.create returns null.
        DataSource noSound = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/0");
        // Every source except the one for resource id 0 reports SOUND_MILLIS of duration and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(noSound) ? null : new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
    }

    /** Runs the main looper until the billing thread's work shows, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds in all. If done never turns true the loop
        // simply ends, and the caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs main-thread work posted after done became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item grid of a category page. */
    public static GridView grid(FragmentActivity activity, int page) {
        // The page index is the fragment's position in the fragment manager. The fragment must
        // already have created its view, or getView() returns null.
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.grid);
    }

    /** Whether a stand-in wrote a log line under this tag that contains the text. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }
}
