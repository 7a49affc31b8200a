/*
 * Callbacks reporting whether a banner or an identified interstitial ad was received.
 */
package com.LandeTo.API;

public interface CCAdsCtrl {
	public void onFailedToReceiveBannerAd();
	public void onFailedToReceiveInterstitialAd(int id);
	public void onSuccessReceiveBannerAd(String msg);
	public void onSuccessReceiveInterstitialAd(String title, int id);
}
