/*
 * Loads and shows an InMobi incentivised interstitial and hands the reward to a RewardByAd. The
 * constructor starts the SDK with the key, creates the ad, begins a load and registers an
 * incentive listener that only raises isLookOver. onResume later clears that flag and calls
 * onIncentCompleted. Dismissals and load failures schedule a new load on a shared Timer, and that
 * load runs on the UI thread.
 */
package com.LandeTo.API;

import android.app.Activity;
import android.util.Log;

import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMIncentivisedListener;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InmobiRewardedVideo implements IMInterstitialListener {

    private Activity cActivity;
    private IMInterstitial rewardedAd;
    private Timer cTimer;
    /**
     * The pending reload task, kept so a later reloadAd can cancel it.
     */
    private TimerTask cCurTask;
    /**
     * Static, so one completed incentive is shared by all instances and used by whichever calls
     * onResume first.
     */
    private static boolean isLookOver = false;

    private RewardByAd rewardByAd;

    public InmobiRewardedVideo(Activity activity, String key) {
        cActivity = activity;
        cTimer = new Timer();
        InMobi.initialize(activity, key);

        rewardedAd = new IMInterstitial(activity, key);
        rewardedAd.setIMInterstitialListener(this);
        loadAd();

        rewardedAd.setIMIncentivisedListener(new IMIncentivisedListener() {
            @Override
            public void onIncentCompleted(IMInterstitial iMInterstitial, Map<Object, Object> map) {
                // No reward is recorded unless setRewardByAd was called before the incentive
                // completed.
                if (rewardByAd != null)
                {
                    isLookOver = true;
                }
            }
        });
        
        InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
    }

    public void setRewardByAd(RewardByAd item) {
        rewardByAd = item;
    }

    public void onResume() {
        // The reward is delivered here, not in the SDK callback, and the flag is cleared first so
        // it fires once.
        if (isLookOver)
        {
            isLookOver = false;
            rewardByAd.onIncentCompleted();
        }
    }

    public void onPause() {

    }

    public void onDestory() {
        // The timer is cancelled only while the ad still exists, so a second call does nothing.
        if (rewardedAd != null) {
            rewardedAd.stopLoading();
            rewardedAd = null;
            cTimer.cancel();
        }
    }

    public void loadAd() {
        if (rewardedAd != null) {
            // Starting a load drops a reward that onResume has not yet delivered.
            isLookOver = false;
            rewardedAd.loadInterstitial();
        }
    }

    public void reloadAd(int second) {

        // Only the latest reload survives: a reloadAd(30) followed by reloadAd(10) cancels the
        // 30-second task, and the load runs 10 seconds after the second call.
        if (cCurTask != null) {
            cCurTask.cancel();
        }

        // purge removes cancelled tasks from the timer's queue.
        cTimer.purge();
        cCurTask = new TimerTask() {
            public void run() {
                // Timer tasks run on the timer's own thread, so the load is posted to the UI
                // thread.
                cActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadAd();
                        Log.d("rewards", "load ad");
                    }
                });
            }
        };

        cTimer.schedule(cCurTask, second * 1000);
        Log.d("rewards", "reload begin");
    }



    public void showAd() {
        if (cActivity != null) {
            cActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // State is checked when the posted task runs, so a call made before loading
                    // finishes shows nothing.
                    if (rewardedAd != null && rewardedAd.getState() == IMInterstitial.State.READY) {
                        rewardedAd.show();
                    }
                }
            });
        }
    }

    public boolean isLoadedAd()
    {
        return (rewardedAd != null && rewardedAd.getState() == IMInterstitial.State.READY);
    }

    @Override
    public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
        // A new ad is requested 10 seconds after dismissal; failures wait 30 seconds.
        reloadAd(10);
    }

    @Override
    public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode) {
        Log.d("rewardads", "onInterstitialFailed");
        reloadAd(30);
    }

    @Override
    public void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> map) {

    }

    @Override
    public void onInterstitialLoaded(IMInterstitial imInterstitial) {
        Log.d("rewardads", "onInterstitialLoaded");
    }
    @Override
    public void onLeaveApplication(IMInterstitial imInterstitial) {
    }
    @Override
    public void onShowInterstitialScreen(IMInterstitial imInterstitial) {

    }
}
