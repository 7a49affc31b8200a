// Stand-in for the Millennial Media SDK: the listener of an ad's request and overlay.
package com.millennialmedia.android;

public interface RequestListener {
	public void MMAdOverlayLaunched(MMAd ad);
	public void MMAdRequestIsCaching(MMAd ad);
	public void requestCompleted(MMAd ad);
	public void requestFailed(MMAd ad, MMException exception);
	public void MMAdOverlayClosed(MMAd ad);
	public void onSingleTap(MMAd ad);
}
