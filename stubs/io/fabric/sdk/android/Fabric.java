/*
 * Stand-in for the crash reporting set-up: it logs the kits it is given and starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    /**
     * Returns nothing here and takes only Crashlytics kits, whereas the real with takes any Kit
     * and returns the Fabric instance.
     */
    public static void with(Context context, Crashlytics... kits) {
        Log.i("CrashReporting", "started with " + kits.length + " kit(s)");
    }
}
