// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util.client), an ad service,
// kept as a plain stand-in (its API half, play-services-ads-api, is not served): the ads logger.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util.client;

public final class zzo {
    // Logs an error.
    public static void zzf(String message) {
        android.util.Log.e("Ads", String.valueOf(message));
    }

    // Logs an error with its cause.
    public static void zzg(String message, Throwable error) {
        android.util.Log.e("Ads", String.valueOf(message), error);
    }
    // Logs an informational message.
    public static void zzi(String message) {
        android.util.Log.i("Ads", String.valueOf(message));
    }
}
