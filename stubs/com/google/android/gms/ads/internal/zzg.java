// Stand-in for play-services-ads (com.google.android.gms.ads.internal), not served: an internal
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
