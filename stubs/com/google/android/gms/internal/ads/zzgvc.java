// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a factory interface of the
// SDK's dependency graph.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public interface zzgvc {
    // The provided object (the app's copies override it).
    default Object zza_8() {
        return null;
    }

    default Object get() {
        return null;
    }
}
