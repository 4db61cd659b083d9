// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the ads SDK's store of pending beacons (a = its repository).
package com.google.android.gms.internal.ads;

public class zzfsw {
    public zzele a;
}
