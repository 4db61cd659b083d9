// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the open-measurement UI mode
// holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.app.UiModeManager;

public final class zzfxf {
    public static UiModeManager a;
}
