// Stand-in for Google Mobile Ads: an ad request; the mediation networks' extras have nowhere to go here.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
	public static final class Builder {
		public Builder addNetworkExtras(Object extras) {
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
