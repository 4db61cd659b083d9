// Stand-in for play-services-ads (com.google.android.gms.internal.ads), not served: the event hub of an ad.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

public class zzdhf {
    public zzdig a = new zzdig();
}
