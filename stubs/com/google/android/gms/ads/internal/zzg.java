// Stand-in for play-services-ads (com.google.android.gms.ads.internal), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal
// ad-view event interface. Only the members the app's copies call.
package com.google.android.gms.ads.internal;

import android.view.View;

public interface zzg {
    default void zza(View view) {
    }

    default void zzb() {
    }

    default void zzc() {
    }
}
