// Stand-in for play-services-ads (com.google.android.gms.internal.ads), an ad service, kept as a
// plain stand-in (its API half, play-services-ads-api, is not served): the interstitial ad loader.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzfjg {
    public Object i;
    public Executor b;
    public zzfrj g = new zzfrj();
    public zzeua d = new zzeua();
    public Object e;
}
