// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): device-state helpers.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbir {
    // Refreshes the SDK's cached network state; nothing is cached here.
    public static void e(Context context) {
    }
}
