// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): its internal byte-string
// type; r() tells a flat node, g() its size.
package com.google.android.gms.internal.ads;

public abstract class zziei {
    public abstract boolean r();

    public abstract int g();
}
