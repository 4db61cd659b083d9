// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util), an ad service, kept as
// a plain stand-in (its API half, play-services-ads-api, is not served): an internal logger.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util;

public final class zze {
    // The log level.
    public static int zza = 0;

    public static void zzb(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }
}
