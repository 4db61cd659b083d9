// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): holder of the shared
// measurement
// session state.

package com.google.android.gms.internal.ads;

public final class zzfvk {
    public static final zzfvl a = new zzfvl();
}
