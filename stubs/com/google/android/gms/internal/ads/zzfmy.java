// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the error factory of ad
// loaders.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class zzfmy {
    // The internal error for a load failure.
    public static zze b(Throwable error, Object extras) {
        return new zze(0, error != null ? error.getMessage() : null);
    }
}
