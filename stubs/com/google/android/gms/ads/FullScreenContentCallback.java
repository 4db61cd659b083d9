// Stand-in for play-services-ads' FullScreenContentCallback (an ad service, kept as a plain
// stand-in (its API half, play-services-ads-api, is not served)): events of a shown ad.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression callbacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
