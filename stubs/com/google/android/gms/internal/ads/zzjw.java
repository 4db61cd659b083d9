// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an SDK constants holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzjw {
    public static int k;
}
