/*
 * Robolectric tests of the home-ad flow against a local AdServer. They cover the ad screen's
 * buttons, lists with Amazon links, and how parsed commands gate the in-game ad. They also cover a
 * list that carries only a command, and an unreachable server. CCHomeAds keeps static state across
 * tests, so the Amazon flag is reset after each one.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.LandeTo.server.AdServer;
import com.games.SkaterBoyLegend.AppActivity;
import com.games.SkaterBoyLegend.R;
import com.games.SkaterBoyLegend.TestGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCHomeAdsTest {
	private AdServer server;

	/**
	 * Stopping the server frees the host port that the next test binds again.
	 */
	@After
	public void stopServer() {
		CCHomeAds.mIsAmazonPlatform = false;
		if (server != null) {
			server.stop();
		}
	}

	// touches the ad screen at a point of the 320x480 picture
	private static Activity touch(int x, int y) {
		// Each call builds a fresh screen, which reads the current ad in onCreate.
		Activity screen = Robolectric.buildActivity(CCHomeAdsActivity.class).setup().get();
		View view = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				x * view.getWidth() / 320f, y * view.getHeight() / 480f, 0));
		return screen;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void adScreenClosesOrOpensPromotedGame() throws Exception {
		server = TestGame.startServer();
		TestGame.start();
		// Takes the ad screen started at launch off the queue, so later nextStarted calls see only
		// starts caused by touches.
		TestGame.waitForStarted();
		// A touch in the close button finishes the screen and opens nothing.
		assertTrue(touch(290, 20).isFinishing());
		assertNull(TestGame.nextStarted());
		// A point outside both buttons leaves the screen open.
		assertFalse(touch(200, 200).isFinishing());
		assertTrue(touch(50, 450).isFinishing());
		Intent store = TestGame.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.games.SkaterBoyRun", store.getDataString());
		// The two flow reports are sent in the background, so the test polls the request log.
		TestGame.waitFor(() -> server.requests.contains("/w/BasCount/adoutflow?pd=com.games.SkaterBoyLegend")
				&& server.requests.contains("/w/BasCount/adinflow?pd=com.games.SkaterBoyRun"));
		// With no store app, the link fails to start, but the screen still finishes.
		TestGame.noStoreApp();
		assertTrue(touch(50, 450).isFinishing());
	}

	@Test
	public void amazonBuildTakesTargetPackageAfterP() throws Exception {
		server = TestGame.startServer();
		AppActivity game = TestGame.start().get();
		TestGame.waitForStarted();
		// Rewrites the list's store links into the Amazon form before reloading.
		server.adList = server.adList.replace("market://details?id=", "http://www.amazon.com/gp/mas/dl/android?p=");
		CCHomeAds.loadHomeAdsAmazon(game, TestGame.host());
		TestGame.waitForStarted();
		// The package is read from what follows "p=".
		assertEquals("com.games.SkaterBoyRun", CCHomeAds.getCurAdsInfo().mTargetPackageName);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void inGameHomeAdNeedsSwitchCountAndDelay() throws Exception {
		server = TestGame.startServer();
		AppActivity game = TestGame.start().get();
		TestGame.waitForStarted();
		// Setting the second field to 1, or the third to 0, is not enough on its own; only both
		// together make the ad ready.
		CCUserInfo.parseCommand("2,0,0,1");
		assertFalse(CCHomeAds.isLoadedHomeAdsInGame());
		CCUserInfo.parseCommand("2,1,600,1");
		assertFalse(CCHomeAds.isLoadedHomeAdsInGame());
		CCUserInfo.parseCommand("2,1,0,1");
		assertTrue(CCHomeAds.isLoadedHomeAdsInGame());
		CCHomeAds.showHomeAdsInGame();
		assertEquals(CCHomeAdsActivity.class.getName(), TestGame.nextStarted().getComponent().getClassName());
		assertEquals(game.getString(R.string.reward), ShadowToast.getTextOfLatestToast());
		// Showing the ad uses up the count of 1, so it is no longer ready and a second show starts
		// nothing.
		assertEquals(0, CCUserInfo.getTotalOfHomeInterstialAd(1));
		assertFalse(CCHomeAds.isLoadedHomeAdsInGame());
		CCHomeAds.showHomeAdsInGame();
		assertNull(TestGame.nextStarted());
		CCUserInfo.parseCommand("2,1,0,1");
		// With the count restored, each ad now points at a file that is not there, so readiness
		// also needs the picture on disk.
		for (CCHomeAds.CAdsInfo ad : CCHomeAds.pAdsInfoList) {
			ad.mFileName = "missing.pkg";
		}
		assertFalse(CCHomeAds.isLoadedHomeAdsInGame());
	}

	@Test
	public void listWithFlagZeroShowsNoAdsButAppliesCommand() throws Exception {
		server = TestGame.startServer();
		// The only entry has flag "0" and carries just a command.
		server.adList = "[{\"flag\": \"0\", \"info\": \"4,30\"}]";
		final AppActivity game = TestGame.start().get();
		TestGame.waitFor(() -> game.findViewById(android.R.id.content) != null
				&& ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() != 0);
		// The test expects the value 30 after 4 to set the interval as 30 * 1000.
		assertEquals(30 * 1000, AppActivity.DefeatTimeInterval);
		assertNull(TestGame.nextStarted());
	}

	@Test
	public void unreachableServerFallsBackToBanner() throws Exception {
		// No server is started here, so the request for the list fails.
		final AppActivity game = TestGame.start().get();
		TestGame.waitFor(() -> ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount() != 0);
	}
}
