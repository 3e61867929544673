/*
 * Activity base that detects shakes by polling a bound accelerometer service every 500 ms through
 * a main-thread Handler and calling onShake when ShakeDetector judges the latest samples a shake.
 * The service is bound in onStart and unbound in onStop, with bound mirroring the connection, and
 * polling runs only between startShakeDetection and stopShakeDetection.
 */
package com.zalmero.soundhit.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.zalmero.soundhit.shake.AccelerometerService;
import com.zalmero.soundhit.shake.ShakeDetector;

import java.util.ArrayList;

public abstract class ShakeActivity extends BaseAdActivity {

	private boolean polling;
	/**
	 * Read again on every tick, so a subclass can change it before or during polling.
	 */
	protected int shakeThreshold = 30;
	/**
	 * Set by the connection callbacks and cleared in onStop; while false, detectShake reports no
	 * shake.
	 */
	private volatile boolean bound = false;
	private volatile AccelerometerService service;
	int shakeCount = 0;
	int lastShake = 0;
	private final Handler handler = new Handler();

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			AccelerometerService.LocalBinder localBinder = (AccelerometerService.LocalBinder) binder;
			service = localBinder.getService();
			bound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			bound = false;
		}
	};

	private boolean detectShake() {
		// give up if is not bound
		boolean isShake = false;
		// Before the service connects, or after onStop, no samples are read and the poll returns
		// false.
		if (bound) {
			int currentEvents = 0;
			if (service != null) {
				currentEvents = service.getSampleCount();
			}
			// find if currentEvents means a shake
			ArrayList<Double> xValues = service.getXValues();
			ArrayList<Double> yValues = service.getYValues();
			ArrayList<Double> zValues = service.getZValues();
			// process
			ShakeDetector detector = new ShakeDetector();
			// A new detector per tick, so no state carries between polls beyond what the service
			// keeps.
			isShake = detector.isShake(xValues, yValues, zValues, currentEvents, shakeThreshold);
		}
		return isShake;
	}

	protected void onShake() {
		// noop
	}

	// -------------------------------------------------
	// Life cycle
	// -------------------------------------------------

	protected void startShakeDetection() {
		polling = true;
		// A zero delay queues the first check to run after the current message rather than inline.
		handler.postDelayed(pollTask, 0);
	}

	protected void stopShakeDetection() {
		// Only clears the flag; an already posted tick still runs once more and then does not
		// repost itself.
		polling = false;
	}

	protected boolean isPolling() {
		return polling;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// bind since started
		Intent intent = new Intent(this, AccelerometerService.class);
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// bound from onStart on, whether or not the service has connected yet or is still connected
		unbindService(connection);
		bound = false;
	}

	// polling shake

	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			if (detectShake()) {
				onShake();
			}
			if (polling) {
				// run again in 500 ms
				handler.postDelayed(this, 500);
			}
		}
	};

}
