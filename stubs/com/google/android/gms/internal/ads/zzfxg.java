// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the open-measurement display
// metrics holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.view.WindowManager;

public final class zzfxg {
    public static WindowManager a;
    public static float c;
}
