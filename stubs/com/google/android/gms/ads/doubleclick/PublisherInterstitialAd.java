// Stand-in for Google Mobile Ads: an interstitial that loads when it has an ad unit id.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private String adUnitId = "";
	private AdListener adListener;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * This stub calls the listener at once, unlike Google Mobile Ads, which loads asynchronously
	 * over the network.
	 */
	public void loadAd(PublisherAdRequest request) {
		loaded = adUnitId != null && adUnitId.length() != 0;
		if (adListener != null) {
			if (loaded) {
				adListener.onAdLoaded();
			} else {
				adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			}
		}
	}

	public void show() {
		if (loaded) {
			loaded = false;
			if (adListener != null) {
				adListener.onAdOpened();
			}
		}
	}
}
