// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): a parsable byte array (data
// in a).
package com.google.android.gms.internal.ads;

public class zzeu {
    public byte[] a;

    public zzeu(int limit) {
        this.a = new byte[limit];
    }
}
