/*
 * Common ad contract: readiness check, load and stop calls, and an event listener.
 */
package com.LandeTo.API;

import com.google.android.gms.ads.AdListener;

public interface CCAdsCommon {
	public abstract boolean isReady();
	public abstract void loadAd();
	public abstract void stopLoading();
	public abstract void setAdListener(AdListener adListener);
}
