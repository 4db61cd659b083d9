// Stand-in for play-services-ads (com.google.android.gms.ads.mediation.MediationAdConfiguration),
// an ad service, kept as a plain stand-in (its API half, play-services-ads-api, is not served):
// what
// AdMob hands a mediation adapter with an ad request. Only the members the app's copies call; no ad
// is ever loaded here.
package com.google.android.gms.ads.mediation;

/**
 * Holds only the watermark, unlike the SDK's fuller configuration.
 */
public class MediationAdConfiguration {
    private final String watermark;

    public MediationAdConfiguration(String watermark) {
        this.watermark = watermark;
    }

    public String getWatermark() {
        return watermark;
    }
}
