// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal
// event listener. Only the members the app's copies call or override.
package com.google.android.gms.internal.ads;

public interface zzdjm {
    default void zzb(Object event) {
    }

    default void zza(Object target) {
    }
}
