// Stand-in for the InMobi SDK: its start and log level.
package com.inmobi.commons;

import android.content.Context;

public final class InMobi {
	public enum LOG_LEVEL { NONE, DEBUG }

	public static void initialize(Context context, String key) {
	}

	public static void setLogLevel(LOG_LEVEL level) {
	}
}
