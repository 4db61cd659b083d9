// Stand-in for play-services-ads (com.google.android.gms.ads.nonagon.signalgeneration), an ad
// service, kept as a plain stand-in (its API half, play-services-ads-api, is not served): the
// signal generator.
// Only the members the app's copies call; no ad is ever loaded here.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;

import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzfrg;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzap {
    public final AtomicBoolean B = new AtomicBoolean();
    public boolean o;
    public boolean p;
    public String q;
    public String r;
    public final AtomicInteger s = new AtomicInteger();
    public String u;
    public Context b;
    public Version t = new Version();

    // The logging session of a signal request; none here.
    public static zzfrg d3(Object request, zzcfi parameters) {
        return null;
    }

    public static class Version {
        public String afmaVersion;
    }
}
