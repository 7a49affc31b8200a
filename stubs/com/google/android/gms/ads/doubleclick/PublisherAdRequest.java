// Stand-in for Google Mobile Ads: an ad request with the mediation networks' extras.
package com.google.android.gms.ads.doubleclick;

import java.util.ArrayList;
import java.util.List;

public final class PublisherAdRequest {
	public final List<Object> networkExtras;

	private PublisherAdRequest(List<Object> networkExtras) {
		this.networkExtras = networkExtras;
	}

	public static final class Builder {
		private final List<Object> networkExtras = new ArrayList<Object>();

		public Builder addNetworkExtras(Object extras) {
			networkExtras.add(extras);
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest(networkExtras);
		}
	}
}
