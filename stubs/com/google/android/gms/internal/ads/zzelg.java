// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an internal buffered ping.
// Only the members the app's copies call.
package com.google.android.gms.internal.ads;

public class zzelg {
    public long a;
    public String b;
    public String c;
    public int d;

    public zzelg(long a, String b, String c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
