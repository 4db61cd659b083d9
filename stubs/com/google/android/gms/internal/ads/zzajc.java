// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): one item of a motion photo's
// container
// directory (MIME type, length, padding) in the ads SDK's bundled media code.
package com.google.android.gms.internal.ads;

public class zzajc {
    public final String a;
    public final long b;
    public final long c;

    public zzajc(String mime, long length, long padding) {
        this.a = mime;
        this.b = length;
        this.c = padding;
    }
}
