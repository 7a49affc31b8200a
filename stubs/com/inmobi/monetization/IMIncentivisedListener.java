// Stand-in for the InMobi SDK: told when a rewarded video was watched to its end.
package com.inmobi.monetization;

import java.util.Map;

public interface IMIncentivisedListener {
	public void onIncentCompleted(IMInterstitial interstitial, Map<Object, Object> map);
}
