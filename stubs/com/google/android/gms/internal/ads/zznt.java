// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal event listener.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public interface zznt {
    void n(zzno event, zzns events);
}
