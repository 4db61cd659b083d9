// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): holder of the
// open-measurement weak app context.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public final class zzfwu {
    public static final zzfwu d = new zzfwu();
    public WeakReference a;
}
