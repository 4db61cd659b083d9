// Stand-in for play-services-ads' InterstitialAdLoadCallback (an ad service, kept as a plain
// stand-in (its API half, play-services-ads-api, is not served)).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
