// Stand-in for play-services-ads (com.google.android.gms.ads.internal.client), an ad service, kept
// as a plain stand-in (its API half, play-services-ads-api, is not served): an ad error as the SDK
// passes it internally.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.ads.internal.client;

public class zze {
    // The error code.
    public int zza;
    public String zzb;

    public zze(int code, String message) {
        this.zza = code;
        this.zzb = message;
    }
}
