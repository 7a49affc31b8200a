/*
 * Wraps a Google Mobile Ads publisher interstitial and acts as its own listener, so it can keep a
 * readiness flag and pass each ad event on to an optional outside AdListener. request (or loadAd)
 * clears the flag and starts a load, onAdLoaded sets it, and show displays the ad on the UI thread
 * and clears it again. After onDestory the ad object is dropped, so later show and request calls
 * do nothing.
 */
package com.LandeTo.API;

import android.app.Activity;

import com.google.ads.mediation.millennial.MillennialAdapterExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class CCAdmobInterstitial extends AdListener implements CCInterstitialAdapter {
	private PublisherInterstitialAd interstitial = null;
	/**
	 * True only between onAdLoaded and the next request, show or onAdLeftApplication; isReady
	 * reports it.
	 */
	private boolean mIsReady;
	/**
	 * Optional receiver of forwarded events; it may stay null, and each callback checks it.
	 */
	private AdListener adListener = null;
	private Activity cActivity;
	public CCAdmobInterstitial(Activity act, String interstitialUnitID) {
		cActivity = act;
		interstitial = new PublisherInterstitialAd(act);
		interstitial.setAdUnitId(interstitialUnitID);
		// Registering this object makes the overrides below receive the ad's events before they
		// are forwarded.
		interstitial.setAdListener(this);
		mIsReady = false;
	}
	
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestory() {
		if (interstitial != null) {
			interstitial = null;
		}
	}
	
	public void show() {
		if (interstitial != null) {
			// Posted to the activity's UI thread, where the readiness flag is also cleared after
			// showing.
			cActivity.runOnUiThread(new Runnable() {
				public void run() {
					interstitial.show();
					mIsReady = false;
				}
			});
		}
	}
	
	public void request() {
		if (interstitial != null) {
			// Each request attaches Millennial mediation extras built fresh for that request.
			MillennialAdapterExtras millennialAe = new MillennialAdapterExtras();
			millennialAe.setIncomeInUsDollars(65000);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().
					addNetworkExtras(millennialAe).
					build();
			// Cleared before loading so isReady stays false until onAdLoaded reports the new ad.
			mIsReady = false;
			interstitial.loadAd(adRequest);
		}
	}
	
	public boolean isReady() {
		return mIsReady;
	}

	public void loadAd() {
		request();
	}

	public void stopLoading() {
	}
	
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
	
	/**
	 * Returns this same object, since it implements the common ad methods itself.
	 */
	public CCAdsCommon getInterstitialAd() {
		return this;
	}
	
	public void onAdClosed() {
		super.onAdClosed();
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}

	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		if (adListener != null) {
			adListener.onAdFailedToLoad(errorCode);
		}
	}

	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		if (adListener != null) {
			adListener.onAdLeftApplication();
		}
		mIsReady = false;
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		// Set before forwarding, so an outside listener that checks isReady inside onAdLoaded sees
		// true.
		mIsReady = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
	
	public void onAdOpened() {
		super.onAdOpened();
		if (adListener != null) {
			adListener.onAdOpened();
		}
	}

}
