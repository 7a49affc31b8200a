/*
 * Tests of CCUtils' store links and statistics requests. The rate and more-games links are each
 * checked for Google Play, for Amazon and with no store app. The statistics calls are checked
 * against the local server's request log.
 */
package com.LandeTo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.LandeTo.server.AdServer;
import com.games.SkaterBoyLegend.TestGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CCUtilsTest {
	@After
	public void googlePlay() {
		// The Amazon flag is static, so it is cleared to keep other tests on Google Play.
		CCHomeAds.mIsAmazonPlatform = false;
	}

	@Test
	public void rateOpensThisGamesStorePage() {
		TestGame.offline();
		TestGame.start();
		CCUtils.appRate();
		assertEquals("market://details?id=com.games.SkaterBoyLegend", TestGame.nextStarted().getDataString());
		CCHomeAds.mIsAmazonPlatform = true;
		CCUtils.appRate();
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.games.SkaterBoyLegend", TestGame.nextStarted().getDataString());
		// Once starts are checked, a store link with no handler is not recorded.
		TestGame.noStoreApp();
		CCUtils.appRate();
		assertNull(TestGame.nextStarted());
	}

	/**
	 * Two hops: searchApps starts MoreGames, which opens the store link and finishes; the helper
	 * returns that link.
	 */
	private static String moreGames() {
		CCUtils.searchApps();
		Intent it = TestGame.nextStarted();
		assertEquals(MoreGames.class.getName(), it.getComponent().getClassName());
		Activity more = Robolectric.buildActivity(MoreGames.class, it).setup().get();
		assertTrue(more.isFinishing());
		Intent store = TestGame.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		return store.getDataString();
	}

	@Test
	public void moreGamesOpensPublishersList() {
		TestGame.offline();
		TestGame.start();
		assertEquals("market://search?q=pub:LandeTo", moreGames());
		CCHomeAds.mIsAmazonPlatform = true;
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.games.SkaterBoyLegend&showAll=1", moreGames());
		TestGame.noStoreApp();
		CCUtils.searchApps();
		// MoreGames still finishes when the store link cannot start.
		assertTrue(Robolectric.buildActivity(MoreGames.class, TestGame.nextStarted()).setup().get().isFinishing());
	}

	@Test
	public void statisticsReachTheirAddresses() throws Exception {
		final AdServer server = TestGame.startServer();
		try {
			TestGame.start();
			CCUtils.sendStatistics(0);
			CCUtils.sendStatistics(3);
			CCUtils.sendStatisticsTest(0);
			CCUtils.sendStatisticsTest(3);
			CCUtils.sendStatisticsTest2();
			// Together the five calls must produce these five addresses; they are sent in the
			// background, so the test polls.
			TestGame.waitFor(() -> server.requests.containsAll(Arrays.asList(
					"/w/BasCount/adbuild?b=com.games.SkaterBoyLegend,130523",
					"/w/BasCount/cust3?pd=com.games.SkaterBoyLegend",
					"/w/BasCount/adbuild?b=com.games.SkaterBoyLegendTest2,130523",
					"/w/BasCount/cust3?pd=com.games.SkaterBoyLegendTest2",
					"/w/BasCount/adAll?pd=com.games.SkaterBoyLegendTest2")));
		} finally {
			// Stopping in finally frees the port even when the wait times out.
			server.stop();
		}
	}
}
