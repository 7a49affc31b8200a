// Stand-in for the Millennial Media SDK: an interstitial that is fetched when it has an apid.
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {
	private String apid = "";
	private RequestListener listener;
	private boolean available;

	public MMInterstitial(Context context) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	/**
	 * Fetches synchronously here, unlike Millennial Media's network fetch, and display shows
	 * nothing.
	 */
	public void fetch() {
		available = apid != null && apid.length() != 0;
		if (listener != null) {
			if (available) {
				listener.requestCompleted(this);
			} else {
				listener.requestFailed(this, new MMException(MMException.INVALID_PARAMETER));
			}
		}
	}

	public boolean isAdAvailable() {
		return available;
	}

	public boolean display() {
		if (!available) {
			return false;
		}
		available = false;
		if (listener != null) {
			listener.MMAdOverlayLaunched(this);
		}
		return true;
	}
}
