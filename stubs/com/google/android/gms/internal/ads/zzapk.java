// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: an internal record ordered by its long b.
package com.google.android.gms.internal.ads;

public class zzapk {
    public long b;
}
