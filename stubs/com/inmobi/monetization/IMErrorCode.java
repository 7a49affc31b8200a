// Stand-in for the InMobi SDK: why an ad failed to load.
package com.inmobi.monetization;

public enum IMErrorCode {
	INVALID_REQUEST
}
