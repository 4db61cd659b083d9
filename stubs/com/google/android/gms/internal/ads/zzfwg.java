// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the volume observer of the
// open-measurement tracker.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;

public final class zzfwg {
    public zzfwg(Handler handler, Context context, zzfws owner) {
    }
}
