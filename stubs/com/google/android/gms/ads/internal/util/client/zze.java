// Stand-in for play-services-ads (com.google.android.gms.ads.internal.util.client), an ad service,
// kept as a plain stand-in (its API half, play-services-ads-api, is not served): an internal URL
// pinger interface.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    zzt zza(String url);
}
