// Stand-in for Google Mobile Ads: a banner view; it loads when it has an ad unit id and a size.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public final class PublisherAdView extends View {
	private String adUnitId = "";
	private AdSize[] adSizes = new AdSize[0];

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
	}

	public void loadAd(PublisherAdRequest request) {
		boolean loaded = adUnitId != null && adUnitId.length() != 0 && adSizes.length != 0;
		setVisibility(loaded ? VISIBLE : GONE);
	}
}
