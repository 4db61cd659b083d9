// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the load-failure logger.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public final class zzfmt {
    public static void a(int code, String where, Throwable error) {
        android.util.Log.w("Ads", where, error);
    }
}
