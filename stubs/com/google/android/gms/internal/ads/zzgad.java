// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): one log event of the ads
// SDK's logger: bytes plus an event code; a() sends it (here: nothing is sent).
package com.google.android.gms.internal.ads;

public class zzgad {
    public final zzgae b;
    public final byte[] d;
    public int c;

    public zzgad(zzgae logger, byte[] bytes) {
        this.b = logger;
        this.d = bytes;
    }

    public void a() {
    }
}
