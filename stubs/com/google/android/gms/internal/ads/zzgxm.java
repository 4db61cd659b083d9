// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): an immutable list of the ads
// SDK's
// bundled collections; b is the empty one.
package com.google.android.gms.internal.ads;

public class zzgxm {
    public static final Object b = new s();
}
