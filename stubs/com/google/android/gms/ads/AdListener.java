// Stand-in for play-services-ads' AdListener (an ad service, kept as a plain stand-in (its API
// half, play-services-ads-api, is not served)): callbacks of a banner load.
package com.google.android.gms.ads;

/**
 * Lacks the SDK listener's other callbacks, such as onAdClicked and onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
