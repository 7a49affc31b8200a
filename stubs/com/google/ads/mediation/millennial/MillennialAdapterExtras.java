// Stand-in for the Millennial Media mediation adapter: extras sent with an ad request.
package com.google.ads.mediation.millennial;

public final class MillennialAdapterExtras {
	public MillennialAdapterExtras setIncomeInUsDollars(int income) {
		return this;
	}
}
