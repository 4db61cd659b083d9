// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): one stored offline signal.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public final class zzbil$zzaf$zza {
    public long time;
    public zzbil$zzq success = zzbil$zzq.ENUM_UNKNOWN;

    // Parses a stored signal; the stand-in has no proto format, so every blob is unreadable.
    public static zzbil$zzaf$zza S(byte[] data) throws zzige {
        throw new zzige("offline signal protos are not available");
    }

    public zzbil$zzq R() {
        return this.success;
    }

    public long K() {
        return this.time;
    }
}
