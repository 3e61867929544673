/*
 * Stand-in for the ads SDK: an interstitial that never loads, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * The listener is stored but never called, whereas the SDK calls it on load and close.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "interstitial requested for " + adUnitId);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
