// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the measurement session state;
// never active here.

package com.google.android.gms.internal.ads;

public final class zzfvl {
    public boolean a;
}
