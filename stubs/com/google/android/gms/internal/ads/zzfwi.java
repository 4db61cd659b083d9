// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the open-measurement
// foreground state.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzfwi {
    public static final zzfwi e = new zzfwi();
    public boolean b;
    public final zzfwm c = new zzfwm();
    public boolean d;
}
