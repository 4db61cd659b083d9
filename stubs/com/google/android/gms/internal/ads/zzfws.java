// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the open-measurement
// device-state tracker; never started here.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzfws {
    public static final zzfws INSTANCE = new zzfws();
    public Object b;

    public static zzfws a() {
        return INSTANCE;
    }
}
