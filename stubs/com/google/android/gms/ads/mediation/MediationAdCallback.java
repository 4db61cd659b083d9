// Stand-in for play-services-ads (com.google.android.gms.ads.mediation), not served: an internal mediation ad callback.
// Only the members the app's copies call.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
