// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a load callback of ad
// loaders.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzeup {
    // The load failed.
    public void zza_6() {
    }

    // The load finished with this ad.
    public void l(Object ad) {
    }
}
