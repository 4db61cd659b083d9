// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the measurement session
// state;
// never active here.

package com.google.android.gms.internal.ads;

public final class zzfvl {
    public boolean a;
}
