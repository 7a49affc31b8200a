package com.LandeTo.API;

/**
 * Callback that InmobiRewardedVideo calls from onResume once a rewarded ad's incentive has
 * completed.
 */
public interface RewardByAd
{
    void onIncentCompleted();
}
