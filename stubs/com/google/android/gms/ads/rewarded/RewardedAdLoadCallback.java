// Stand-in for play-services-ads' RewardedAdLoadCallback (an ad service, kept as a plain stand-in
// (its API half, play-services-ads-api, is not served)): result of a rewarded load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
