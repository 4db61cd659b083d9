// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util), an ad service, kept as
// a plain stand-in (its API half, play-services-ads-api, is not served): an internal ads utilities.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util;

public final class zzs {
    public static final com.google.android.gms.internal.ads.zzgbp zza = new com.google.android.gms.internal.ads.zzgbp();

    public static zzbo zzC(android.content.Context context) {
        return null;
    }

    public static void zzO(android.content.Context context, String userAgent, String url) {
    }
}
