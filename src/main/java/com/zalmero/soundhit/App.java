/*
 * Holds the process-wide singletons. The application object exposes itself statically, and
 * onCreate builds crash reporting, the billing helper, the sound repository, the event bus and ads
 * in that order. The static getters for billing and the repository return null until onCreate has
 * run.
 */
package com.zalmero.soundhit;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.zalmero.soundhit.billing.InAppBillingHelper;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class App extends Application {
    private static App instance;
    private Bus bus;

    {
        // Set in the instance initializer, so getInstance and getContext work as soon as the
        // object is constructed, before onCreate.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static InAppBillingHelper getBillingHelper() {
        return instance.billingHelper;
    }

    private void initAds() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
    }

    private void initCrashReporting() {
        Fabric.with(this, new Crashlytics());
    }

    private InAppBillingHelper billingHelper;

    private SoundRepository repository;

    public SoundRepository getRepository() {
        return instance.repository;
    }

    public Bus getBus() {
        return bus;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first, so failures in the setup steps after it are covered by crash reporting.
        initCrashReporting();

        billingHelper = new InAppBillingHelper(getApplicationContext());

        repository = new SoundRepository(getApplicationContext());

        // ThreadEnforcer.ANY lets events be posted and handled on any thread.
        bus = new Bus(ThreadEnforcer.ANY);

        initAds();
    }
}
