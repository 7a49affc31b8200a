/*
 * Robolectric tests of AppActivity's ads. The startup test runs against the local server: the list
 * is fetched, the picture is saved and the first command is applied. The offline tests check the
 * banner, which interstitial a command picks, the pop-up interval and the rewarded-video toast.
 * The last two tests record which listener events the AdMob and Millennial wrappers pass on. The
 * server, when one was started, is stopped after each test so the port can be bound again.
 */
package com.games.SkaterBoyLegend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.LandeTo.API.CCAdmobInterstitial;
import com.LandeTo.API.CCHomeAdsActivity;
import com.LandeTo.API.CCMMInterstitial;
import com.LandeTo.API.CCUserInfo;
import com.LandeTo.server.AdServer;
import com.google.android.gms.ads.AdListener;
import com.millennialmedia.android.MMException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AdServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		server = TestGame.startServer();
		AppActivity game = TestGame.start().get();
		// At creation the game registers itself as the ads control interface.
		assertSame(game, CCUserInfo.getcAdsCtrlInterface());
		Intent logo = TestGame.waitForStarted();
		assertEquals(CCHomeAdsActivity.class.getName(), logo.getComponent().getClassName());
		assertTrue(server.requests.contains("/w/BasCount/adAll?pd=com.games.SkaterBoyLegend"));
		// The ad's picture is downloaded into the app's files directory.
		assertTrue(new File(game.getFilesDir(), "SkaterBoyRun.pkg").length() > 0);
		// the first entry's command "0,1;2,1,0,3;4,150"
		assertEquals(3, CCUserInfo.getTotalOfHomeInterstialAd(1));
		assertEquals(150 * 1000, AppActivity.DefeatTimeInterval);
	}

	@Test
	public void offlineShowsBannerAndRequestsConfiguredInterstitial() {
		TestGame.offline();
		// Parsed before start so that the game builds the configured interstitial; the test
		// expects a last field of 2 to pick the Millennial wrapper and 1 the AdMob one.
		CCUserInfo.parseCommand("3,1,0,1,2");
		AppActivity game = TestGame.start().get();
		// The banner is visible only if loadAd got both an ad unit id and a size.
		assertEquals(View.VISIBLE, game.mBanner.getVisibility());
		assertTrue(game.mBanner.isAttachedToWindow());
		assertTrue(game.mInterstitial instanceof CCMMInterstitial);
		assertTrue(game.mInterstitial.isReady());
	}

	@Test
	public void popUpAdAtMostOncePerCommandedInterval() throws Exception {
		TestGame.offline();
		CCUserInfo.parseCommand("3,1,0,1,1;4,1");
		AppActivity game = TestGame.start().get();
		// Waits past the one-second interval that "4,1" is expected to set.
		Thread.sleep(1000);
		AppActivity.showPopUpAd();
		// The first pop-up is shown and uses up the loaded ad.
		assertFalse(game.mInterstitial.isReady());
		game.mInterstitial.request();
		AppActivity.showPopUpAd();
		// Shown again within the interval, nothing happens, so the new ad stays ready.
		assertTrue(game.mInterstitial.isReady());
		Thread.sleep(1000);
		AppActivity.showPopUpAd();
		assertFalse(game.mInterstitial.isReady());
	}

	@Test
	public void rewardedVideoRewardsOnResumeAfterVideo() {
		TestGame.offline();
		ActivityController<AppActivity> controller = TestGame.start();
		controller.pause().resume();
		// A resume with no video pending gives no reward.
		assertNull(ShadowToast.getLatestToast());
		AppActivity.showRewardedVideo();
		assertNull(ShadowToast.getLatestToast());
		controller.pause().resume();
		// The reward comes on the resume after the video, and only once.
		assertEquals(controller.get().getString(R.string.reward), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		controller.pause().resume();
		assertNull(ShadowToast.getLatestToast());
	}

	/**
	 * Records each callback's name in call order.
	 */
	private static AdListener recorder(final List<String> calls) {
		return new AdListener() {
			public void onAdOpened() {
				calls.add("opened");
			}

			public void onAdClosed() {
				calls.add("closed");
			}

			public void onAdFailedToLoad(int errorCode) {
				calls.add("failed " + errorCode);
			}
		};
	}

	@Test
	public void admobInterstitialReadyAfterLoadNotAfterShow() {
		TestGame.offline();
		CCUserInfo.parseCommand("3,1,0,1,1");
		AppActivity game = TestGame.start().get();
		CCAdmobInterstitial ad = (CCAdmobInterstitial) game.mInterstitial;
		assertTrue(ad.isReady());
		List<String> calls = new ArrayList<String>();
		ad.setAdListener(recorder(calls));
		ad.show();
		// Showing clears readiness and reports only "opened" until the ad closes.
		assertFalse(ad.isReady());
		assertEquals(Arrays.asList("opened"), calls);
	}

	@Test
	public void millennialFailuresPassedOnAsNetworkOrNoFill() {
		TestGame.offline();
		AppActivity game = TestGame.start().get();
		// An empty apid.
		CCMMInterstitial ad = new CCMMInterstitial(game, "");
		List<String> calls = new ArrayList<String>();
		ad.setAdListener(recorder(calls));
		ad.request();
		ad.requestFailed(null, new MMException(11));
		assertFalse(ad.isReady());
		ad.MMAdOverlayClosed(null);
		// The listener is expected to see, in order, failures with codes 3 and 2 and then one
		// close.
		assertEquals(Arrays.asList("failed 3", "failed 2", "closed"), calls);
	}
}
