// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): holder of the
// open-measurement app context.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzfwp {
    public static final zzfwp b = new zzfwp();
    public Context a;
}
