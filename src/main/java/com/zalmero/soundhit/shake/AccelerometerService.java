/*
 * Bound service that listens to the accelerometer at the fastest rate and keeps a rolling window
 * of the last 50 readings per axis, in units of g. Clients bind, get the instance through
 * LocalBinder, and read the three lists and the sample count, which match what
 * ShakeDetector.isShake takes. The listener is registered in onCreate and removed in onDestroy, so
 * samples collect only while the service exists.
 */
package com.zalmero.soundhit.shake;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Random;

public class AccelerometerService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private final IBinder binder = new LocalBinder();
    private final Random random = new Random();

    public class LocalBinder extends Binder {
        public AccelerometerService getService() {
            return AccelerometerService.this;
        }
    }

    @Override
    public void onCreate() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public void onDestroy()
    {
        sensorManager.unregisterListener(this);
    }

    /**
     * Divisor that turns m/s² into g, so a reading of 9.8 on one axis becomes 1.0.
     */
    double gravity = 9.8;

    private final ArrayList<Double> xValues = new ArrayList<Double>();
    private final ArrayList<Double> yValues = new ArrayList<Double>();
    private final ArrayList<Double> zValues = new ArrayList<Double>();

    // Keeps the latest 50 samples, scaled to units of g.
    private void recordSample(SensorEvent event) {
        float[] values = event.values;
        xValues.add(values[0] / gravity);
        yValues.add(values[1] / gravity);
        zValues.add(values[2] / gravity);
        // Removing index 0 from all three lists together keeps them the same length and aligned by
        // index, with at most 50 entries each.
        if (xValues.size() > 50) {
            xValues.remove(0);
            yValues.remove(0);
            zValues.remove(0);
        }
    }

    public int getSampleCount() {
        return xValues.size();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            recordSample(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * These getters return the live lists rather than copies, so their contents keep changing as
     * sensor events arrive.
     */
    public ArrayList<Double> getXValues() {
        return xValues;
    }

    public ArrayList<Double> getYValues() {
        return yValues;
    }

    public ArrayList<Double> getZValues() {
        return zValues;
    }
}
