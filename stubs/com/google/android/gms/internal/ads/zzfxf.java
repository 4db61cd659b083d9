// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the open-measurement UI mode holder.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import android.app.UiModeManager;

public final class zzfxf {
    public static UiModeManager a;
}
