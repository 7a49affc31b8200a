// Stand-in for the InMobi SDK: the listener of an interstitial's loading and screen.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	public void onDismissInterstitialScreen(IMInterstitial interstitial);
	public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);
	public void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> map);
	public void onInterstitialLoaded(IMInterstitial interstitial);
	public void onLeaveApplication(IMInterstitial interstitial);
	public void onShowInterstitialScreen(IMInterstitial interstitial);
}
