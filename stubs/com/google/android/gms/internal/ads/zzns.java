// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal event set.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzns {
    public final zzs flags;
    public final android.util.SparseArray events;

    public zzns(zzs flags, android.util.SparseArray events) {
        this.flags = flags;
        this.events = events;
    }
}
