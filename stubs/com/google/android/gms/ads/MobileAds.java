/*
 * Stand-in for the ads SDK: initialising only logs the app id. No ad is fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialised for " + appId);
    }
}
