// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an app-open ad component.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzcvn {
    public zzcyr zza() {
        return new zzcyr();
    }

    public zzeua zze() {
        return new zzeua();
    }
}
