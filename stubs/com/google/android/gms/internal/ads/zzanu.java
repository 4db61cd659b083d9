// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the SDK's
// copy of a subtitle's cue timeline. Only the members the app's copies call.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface zzanu {
    // Index of the first event at or after the time, or -1.
    int a(long timeUs);

    List b(long timeUs);

    int zza();

    long zzb(int index);
}
