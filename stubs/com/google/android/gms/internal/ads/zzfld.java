// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an ad response.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzfld {
    // Whether beacons are buffered instead of pinged at once.
    public boolean i0;
    // The pinger's settings for this response.
    public Object x0;
}
