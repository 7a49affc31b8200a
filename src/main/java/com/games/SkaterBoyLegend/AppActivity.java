/*
 * Hosts the game and wires it to the ad code. onCreate registers this activity as ad-control and
 * reward callback, builds the InMobi rewarded video and starts home-ad loading. Ad-failure
 * callbacks lazily build a bottom banner or an interstitial on the UI thread. The static show
 * methods reach the instance through mActivity, so onCreate must run first.
 */
package com.games.SkaterBoyLegend;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.LandeTo.API.CCAdmobInterstitial;
import com.LandeTo.API.CCAdsCtrl;
import com.LandeTo.API.CCHomeAds;
import com.LandeTo.API.CCInterstitialAdapter;
import com.LandeTo.API.CCMMInterstitial;
import com.LandeTo.API.CCUserInfo;
import com.LandeTo.API.CCUtils;
import com.LandeTo.API.InmobiRewardedVideo;
import com.LandeTo.API.RewardByAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AppActivity extends Activity implements CCAdsCtrl, RewardByAd {
	/**
	 * Minimum gap between pop-ups in milliseconds: 150 * 1000 = 150000, two and a half minutes.
	 */
	public static int DefeatTimeInterval = 150 * 1000;

	private static AppActivity mActivity;
	/**
	 * Starts at 0, so the first defeat always passes the gap check.
	 */
	private static long mLastPopUpTime;
	InmobiRewardedVideo mRewardedVideo;
	CCInterstitialAdapter mInterstitial;
	PublisherAdView mBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		CCUtils.init(this);
		CCUserInfo.setcAdsCtrlInterface(this);
		CCHomeAds.setRewardByAd(this);
		mRewardedVideo = new InmobiRewardedVideo(this, getString(R.string.inmobi_key));
		mRewardedVideo.setRewardByAd(this);
		CCHomeAds.loadHomeAds(this, getString(R.string.ad_host));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRewardedVideo.onResume();
		if (mInterstitial != null) {
			mInterstitial.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRewardedVideo.onPause();
		if (mInterstitial != null) {
			mInterstitial.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		mRewardedVideo.onDestory();
		if (mInterstitial != null) {
			mInterstitial.onDestory();
		}
		super.onDestroy();
	}

	public void onFailedToReceiveBannerAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Only the first failure adds a banner; later calls do nothing.
				if (mBanner != null) {
					return;
				}
				mBanner = new PublisherAdView(AppActivity.this);
				mBanner.setAdUnitId(getString(R.string.admob_banner_id));
				mBanner.setAdSizes(AdSize.BANNER);
				addContentView(mBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
				mBanner.loadAd(new PublisherAdRequest.Builder().build());
			}
		});
	}

	// id: 1 = Admob/DFP, 2 = Millennial Media
	public void onFailedToReceiveInterstitialAd(final int id) {
		runOnUiThread(new Runnable() {
			public void run() {
				// The first failure fixes the network for good: later calls only request again,
				// whatever id they pass. Any id but 2, such as 0 or 1, picks Admob.
				if (mInterstitial == null) {
					if (id == 2) {
						mInterstitial = new CCMMInterstitial(AppActivity.this, getString(R.string.mm_apid));
					} else {
						mInterstitial = new CCAdmobInterstitial(AppActivity.this, getString(R.string.admob_interstitial_id));
					}
					mInterstitial.setAdListener(new AdListener() {
					});
				}
				mInterstitial.request();
			}
		});
	}

	public void onSuccessReceiveBannerAd(String msg) {
	}

	public void onSuccessReceiveInterstitialAd(String title, int id) {
	}

	// Called by the game when the player is defeated.
	public static void showPopUpAd() {
		long now = System.currentTimeMillis();
		// Last shown at 100000 and now 200000: the gap is 100000 < 150000, so nothing shows. At
		// 250000 the gap is 150000, not less, so it shows.
		if (now - mLastPopUpTime < DefeatTimeInterval) {
			return;
		}
		// Set before choosing the ad, so a home-ad fallback also starts a new gap.
		mLastPopUpTime = now;
		if (mActivity.mInterstitial != null && mActivity.mInterstitial.isReady()) {
			mActivity.mInterstitial.show();
		} else {
			CCHomeAds.showHomeAdsInGame();
		}
	}

	// Called by the game.
	public static void showRewardedVideo() {
		if (mActivity.mRewardedVideo.isLoadedAd()) {
			mActivity.mRewardedVideo.showAd();
		}
	}

	/**
	 * runOnUiThread puts the Toast on the main thread, whatever thread delivers the reward.
	 */
	public void onIncentCompleted() {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AppActivity.this, R.string.reward, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
