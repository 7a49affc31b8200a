// Stand-in for the Millennial Media mediation adapter: extras sent with an ad request.
package com.google.ads.mediation.millennial;

public final class MillennialAdapterExtras {
	private int incomeInUsDollars;

	public MillennialAdapterExtras setIncomeInUsDollars(int income) {
		incomeInUsDollars = income;
		return this;
	}
}
