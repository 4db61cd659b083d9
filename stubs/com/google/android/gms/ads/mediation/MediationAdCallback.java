// Stand-in for play-services-ads (com.google.android.gms.ads.mediation), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal mediation ad
// callback.
// Only the members the app's copies call.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
