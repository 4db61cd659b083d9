// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an interstitial ad
// component.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzdoe {
    public zzeua a() {
        return new zzeua();
    }

    public zzcyr b() {
        return new zzcyr();
    }
}
