// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an interstitial ad component.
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
