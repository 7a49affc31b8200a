/*
 * Operations an activity calls on one interstitial: pass on pause, resume and destroy, request an
 * ad, and show it.
 */
package com.LandeTo.API;

public interface CCInterstitialAdapter extends CCAdsCommon {
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onDestory();
	public abstract void show();
	public abstract void request();
	public abstract CCAdsCommon getInterstitialAd();
}
