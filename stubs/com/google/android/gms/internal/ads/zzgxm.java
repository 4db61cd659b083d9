// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an immutable list of the ads SDK's
// bundled collections; b is the empty one.
package com.google.android.gms.internal.ads;

public class zzgxm {
    public static final Object b = new s();
}
