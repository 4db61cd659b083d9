// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a holder of remote flags.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public final class zzbla {
    public static final zzbkx c = new zzbkx();
    public static final zzbkx e = new zzbkx();
}
