// Stand-in for play-services-ads (com.google.android.gms.ads.internal), not served: an internal ads runtime.
// Only the members the app's copies call.
package com.google.android.gms.ads.internal;

public final class zzt {
    public static void zzc() {
    }
}
