/*
 * Fires a single HTTP request on a fresh thread and waits only for the status code, with connect
 * and read timeouts both set from CCHomeAds.ConnectTime.
 */
package com.LandeTo.API;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

public class CCWebConn {
	// Sends a GET on a background thread; the answer is ignored.
	public static void connectServer(Context context, final String url) {
		Thread t = new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout((int) CCHomeAds.ConnectTime);
					conn.setReadTimeout((int) CCHomeAds.ConnectTime);
					// Asking for the response code is what actually sends the request;
					// openConnection alone does not contact the server.
					conn.getResponseCode();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
}
