// Stand-in for the InMobi SDK: a rewarded video that loads when it has a key; showing plays it to its end.
package com.inmobi.monetization;

import android.app.Activity;

import java.util.HashMap;

public class IMInterstitial {
	public enum State { INIT, READY }

	private final String key;
	private State state = State.INIT;
	private IMInterstitialListener listener;
	private IMIncentivisedListener incentivisedListener;

	public IMInterstitial(Activity activity, String key) {
		this.key = key;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void setIMIncentivisedListener(IMIncentivisedListener listener) {
		incentivisedListener = listener;
	}

	public State getState() {
		return state;
	}

	/**
	 * Loading finishes synchronously here, unlike InMobi's asynchronous network load.
	 */
	public void loadInterstitial() {
		if (key != null && key.length() != 0) {
			state = State.READY;
			if (listener != null) {
				listener.onInterstitialLoaded(this);
			}
		} else {
			state = State.INIT;
			if (listener != null) {
				listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
			}
		}
	}

	public void stopLoading() {
	}

	/**
	 * Shows nothing and grants the reward at once, unlike InMobi, which plays the video first.
	 */
	public void show() {
		if (state != State.READY) {
			return;
		}
		state = State.INIT;
		if (listener != null) {
			listener.onShowInterstitialScreen(this);
		}
		if (incentivisedListener != null) {
			incentivisedListener.onIncentCompleted(this, new HashMap<Object, Object>());
		}
		if (listener != null) {
			listener.onDismissInterstitialScreen(this);
		}
	}
}
