// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: holder of the shared measurement
// session state.

package com.google.android.gms.internal.ads;

public final class zzfvk {
    public static final zzfvl a = new zzfvl();
}
