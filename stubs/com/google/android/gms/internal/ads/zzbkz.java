// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a holder of remote flags.
// Only the members the app's copies call; every flag is off here.
package com.google.android.gms.internal.ads;

public final class zzbkz {
    public static final zzbkx h = new zzbkx();
    public static final zzbkx j = new zzbkx();
}
