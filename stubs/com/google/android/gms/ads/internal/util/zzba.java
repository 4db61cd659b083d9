// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util), an ad service, kept as
// a plain stand-in (its API half, play-services-ads-api, is not served): an internal wrapped
// exception.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util;

public class zzba {
    public final String message;

    public zzba(String message) {
        this.message = message;
    }

    public static zzba zza(Throwable error) {
        return new zzba(String.valueOf(error));
    }
}
