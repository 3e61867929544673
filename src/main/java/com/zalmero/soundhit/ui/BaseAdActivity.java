/*
 * Base activity that loads a banner and an interstitial ad unless the all-items purchase is
 * unlocked, and hides the banner on every resume once it is. onPostCreate finds the banner and
 * starts both loads, the close listener reloads the interstitial, and shouldShowAds is the one
 * check that both the load path and the visibility path ask.
 */
package com.zalmero.soundhit.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalmero.soundhit.App;
import com.zalmero.soundhit.R;
import com.zalmero.soundhit.SoundRepository;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseAdActivity extends FragmentActivity {

	protected AdView adView;
	protected AdRequest adRequest;

	protected InterstitialAd interstitialAd;
	protected AdRequest interstitialAdRequest;
	/**
	 * Reloading on close keeps a ready ad available; without it showInterstitial would do nothing
	 * after the first display.
	 */
	private final AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			if (interstitialAd != null) {
				interstitialAd.loadAd(interstitialAdRequest);
			}
		}
	};

	protected void loadBanner() {
		if (adView != null) {
			// Initiate and load the Ad View
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	protected void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitialAdRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialAdRequest);
		interstitialAd.setAdListener(adListener);

	}

	protected void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	protected void updateAdVisibility() {
		if (adView != null) {
			// Runs from onPostResume, so after a purchase the banner disappears on return without
			// recreating the activity.
			int visibility = shouldShowAds() ? View.VISIBLE : View.GONE;
			adView.setVisibility(visibility);
		}
	}

	protected boolean shouldShowAds() {
		SoundRepository sr = App.getInstance().getRepository();
		return !sr.isUnlocked(sr.getAllItems());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Looked up here rather than in onCreate because subclasses set their content view in
		// onCreate, which has finished by now; a layout without R.id.adView leaves it null and the
		// banner calls skip.
		adView = findViewById(R.id.adView);
		// only show ads if user hasn't bought them
		if (shouldShowAds()) {
			loadBanner();
			loadInterstitial();
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		updateAdVisibility();
	}

}
