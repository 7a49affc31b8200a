/*
 * Helpers the Robolectric tests share: the ad server's address from the ad_host string, switches
 * for network and store apps on the shadow application, and polling that runs the main looper
 * between checks.
 */
package com.games.SkaterBoyLegend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.LandeTo.server.AdServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

// Starts the game as it runs here: the stub ad server on the host that strings.xml names, then AppActivity.
public class TestGame {
	public static String host() {
		return RuntimeEnvironment.getApplication().getString(R.string.ad_host);
	}

	public static AdServer startServer() throws Exception {
		// ad_host must read "host:port"; without a colon, indexing hostPort[1] throws.
		String[] hostPort = host().split(":");
		return new AdServer(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])));
	}

	public static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network info, the app sees itself as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	// a device with no store app: a link that no activity takes fails to start
	public static void noStoreApp() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	public static ActivityController<AppActivity> start() {
		// setup drives the activity through creation to a resumed state before returning.
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 200 tries 50 ms apart, about ten seconds, before the test fails.
		for (int i = 0; i < 200; i++) {
			// Runs callbacks that background work posted to the main thread before each check.
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	public static Intent waitForStarted() throws Exception {
		// A one-slot array lets the lambda hand back the intent it consumed, since it cannot
		// assign a local.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null);
		return started[0];
	}

	public static Intent nextStarted() {
		// Each call removes the intent it returns from the queue, and returns null once none is
		// left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
