/*
 * Stand-in for the ads SDK: the listener of an interstitial ad.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here, whereas the SDK's listener also has callbacks such as onAdLoaded
 * and onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
