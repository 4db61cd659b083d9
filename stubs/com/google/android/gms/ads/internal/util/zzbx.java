// Stand-in for play-services-ads' internal preference listener (zzbx, an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served)).
package com.google.android.gms.ads.internal.util;

import android.content.SharedPreferences;

public interface zzbx {
    void zza(SharedPreferences sharedPreferences, String name, String key);
}
