// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the AdMob clearcut logger.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzbif {
    public zzifg b = new zzifg(new zzbil$zzt());
    public boolean c;

    // Applies a modification to the pending log event; nothing is logged without the SDK.
    public void a(Object modifier) {
    }

    // Logs the event with the given code; nothing is logged without the SDK.
    public void b(int eventCode) {
    }
}
